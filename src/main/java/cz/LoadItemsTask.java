package cz;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ItemsPresenterView;
import compress.VideoCompressManager;
import fancy.lib.videocompress.ui.presenter.VideoCompressingPresenter;
import videomodel.VideoItem;

/**
 * Background task; kind 0 reads the videos handed to the compressing screen (paths) from their
 * files and hands the list to the view, if it is still attached.
 */
public final class LoadItemsTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public LoadItemsTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        VideoCompressingPresenter presenter = (VideoCompressingPresenter) target;
        VideoCompressManager manager = presenter.videoCompressor;
        if (manager == null) {
            return;
        }
        List<VideoItem> videos = manager.loadVideos((ArrayList<?>) payload);
        ItemsPresenterView view = (ItemsPresenterView) presenter.view;
        // submitList moves to the UI thread itself
        if (view != null) {
            view.submitList(videos);
        }
    }
}
