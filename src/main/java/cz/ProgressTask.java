package cz;

import compress.VideoCompressManager;

/** Posted to hand on the progress that a throttling listener held back. */
public final class ProgressTask implements Runnable {
    public final VideoCompressManager.Listener listener;
    public final int progress;

    public ProgressTask(VideoCompressManager.Listener listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.deliverPendingProgress();
    }
}
