package cz;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ItemsView;
import compress.VideoCompressManager;
import fancy.lib.videocompress.ui.presenter.CompressPreviewPresenter;
import videomodel.VideoItem;

/**
 * Background task; kind 0 reads the videos handed to the preview screen (paths) from their files
 * and shows them on the main thread, if the view is still attached.
 */
public final class PreviewItemsTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public PreviewItemsTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        final CompressPreviewPresenter presenter = (CompressPreviewPresenter) target;
        VideoCompressManager manager = presenter.videoCompressor;
        if (manager == null) {
            return;
        }
        final List<VideoItem> videos = manager.loadVideos((ArrayList<?>) payload);
        presenter.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ItemsView view = (ItemsView) presenter.view;
                if (view != null) {
                    view.showItems(videos);
                }
            }
        });
    }
}
