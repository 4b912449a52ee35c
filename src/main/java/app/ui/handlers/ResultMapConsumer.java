/*
 * Records a CompressTaskState in the compressing activity's taskStates map keyed by its video's
 * path, replacing any earlier state for that path.
 */
package app.ui.handlers;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import model.CompressTaskState;

import java.util.function.Consumer;

public final class ResultMapConsumer implements Consumer {

    public final VideoCompressingActivity activity;

    public ResultMapConsumer(VideoCompressingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object state) {
        // The cast is unchecked, so only CompressTaskState values may be passed.
        CompressTaskState state_inner = (CompressTaskState) state;
        this.activity.taskStates.put(state_inner.video.path, state_inner);
    }
}
