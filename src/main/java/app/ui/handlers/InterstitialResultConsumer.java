/*
 * Receives the Boolean outcome of the interstitial step and schedules the compression result on
 * the activity's handler 500 ms later, reached from DelayedActionRunnable kind 0.
 */
package app.ui.handlers;

import android.os.Handler;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

public final class InterstitialResultConsumer implements Consumer {

    public final VideoCompressingActivity activity;

    public InterstitialResultConsumer(VideoCompressingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is unchecked: a non-Boolean argument throws ClassCastException.
        Boolean bool = (Boolean) obj;
        VideoCompressingActivity videoCompressingActivity = this.activity;
        Handler handler = videoCompressingActivity.handler;
        TypedRunnable typedRunnableA = new TypedRunnable(0, videoCompressingActivity, bool);
        // The kind 0 TypedRunnable carries the activity and the ad outcome, and is wrapped in a
        // kind 4 TypedRunnable that holds a WeakReference to the activity; WidgetRunnable kind 0
        // uses the same wrapping.
        handler.postDelayed(new TypedRunnable(4, new WeakReference(videoCompressingActivity), typedRunnableA), 500L);
    }
}
