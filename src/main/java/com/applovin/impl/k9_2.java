/*
 * Runs a background job chosen by kind on the target, and throws for any other kind. Kind 3 asks
 * the video list presenter's compress manager for the device's videos on the calling thread. It
 * then posts the list to the presenter's main handler, where the view shows it if the view is
 * still present.
 */
package com.applovin.impl;

import java.util.List;

import app.listeners.ItemsView2;
import compress.VideoCompressManager;
import fancy.lib.videocompress.ui.presenter.VideoListPresenter;
import videomodel.VideoItem;

/** Background task (target, kind); kind 3 lists the device's videos for the video list screen. */
public final class k9_2 implements Runnable {
    public final Object target;
    public final int kind;

    public k9_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                final VideoListPresenter presenter = (VideoListPresenter) target;
                VideoCompressManager manager = presenter.videoCompressor;
                // With no manager the query is skipped, and the view gets nothing, not even an
                // empty list.
                if (manager == null) {
                    return;
                }
                // The list is final so the posted runnable can capture it for delivery on the main
                // thread.
                final List<VideoItem> videos = manager.queryVideos();
                presenter.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view is read when the posted task runs, not when it was posted, so a
                        // view that became null in between gets no update.
                        ItemsView2 view = (ItemsView2) presenter.view;
                        if (view != null) {
                            view.showItems(videos);
                        }
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
