/*
 * Applies a progress value to the progress view slot that a video maps to, but only while that
 * view is still tagged with the same video. This way late updates for a video whose slot has since
 * been reused are dropped.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.videocompress.ui.view.VideoCompressProgressView;
import videomodel.VideoItem;

import java.util.Objects;

public final class ProgressTagRunnable implements Runnable {

    public final VideoCompressingActivity activity;
    public final VideoItem item;
    public final int position;

    public ProgressTagRunnable(VideoCompressingActivity activity, VideoItem videoItem, int i) {
        this.activity = activity;
        this.item = videoItem;
        this.position = i;
    }

    @Override
    public final void run() {
        VideoCompressingActivity activity = this.activity;
        // The slot is the video's list index modulo the view count: with 3 views, the video at
        // index 4 uses slot 1.
        VideoCompressProgressView videoCompressProgressView = activity.progressViews.get(activity.videoList.indexOf(this.item) % activity.progressViews.size());
        if (Objects.equals(videoCompressProgressView.getTag(), this.item)) {
            videoCompressProgressView.setProgress(this.position);
        }
    }
}
