/*
 * Runs one compression batch. For each selected video it marks the video as current, announces it,
 * compresses it, stores the state in the manager's result list and announces the result.
 * Cancellation is checked before each video, and a CancellationException thrown by compress
 * partway through a video also ends the loop. The finally block always clears the current video
 * and sends every listener a copy of the results.
 */
package compress;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import model.CompressTaskState;
import videomodel.VideoItem;

/**
 * Compresses the manager's selected videos one after the other at one level, and tells the
 * listeners about each video and the end of the batch. Cancelling the manager stops it between or
 * inside videos.
 */
public final class CompressTask implements Runnable {
    public final VideoCompressManager manager;
    public final int level;
    public final boolean replaceOriginal;

    public CompressTask(VideoCompressManager manager, int level, boolean replaceOriginal) {
        this.manager = manager;
        this.level = level;
        this.replaceOriginal = replaceOriginal;
    }

    @Override
    public void run() {
        VideoCompressManager m = manager;
        // Results of an earlier batch are dropped, so onVideosAdded reports only this run.
        m.videos.clear();
        try {
            for (VideoItem video : m.selectedVideos) {
                if (m.cancelled.get()) {
                    break;
                }
                m.currentVideo = video;
                for (VideoCompressManager.Listener listener : m.listeners) {
                    listener.onItemUpdated(video);
                }
                CompressTaskState state;
                try {
                    state = m.compress(video, level, replaceOriginal);
                } catch (CancellationException e) {
                    // A cancelled video gets no state, so it is missing from the final list.
                    break;
                }
                m.videos.add(state);
                for (VideoCompressManager.Listener listener : m.listeners) {
                    listener.onResult(state);
                }
            }
        } finally {
            m.currentVideo = null;
            ArrayList<CompressTaskState> results = new ArrayList<>(m.videos);
            for (VideoCompressManager.Listener listener : m.listeners) {
                listener.onVideosAdded(results);
            }
        }
    }
}
