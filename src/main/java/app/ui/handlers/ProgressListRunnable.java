/*
 * Kind 0 updates the compressing screen when a video's task state arrives. It shows the video's
 * 1-based position out of the total. When that position fills the last progress view of a round,
 * it slides every progress view left in a staggered animation. Any other kind throws.
 */
package app.ui.handlers;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;


import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;
import fancy.lib.videocompress.ui.view.VideoCompressProgressView;
import model.CompressTaskState;

import java.util.ArrayList;
import java.util.Locale;

public final class ProgressListRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public ProgressListRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object data = this.payload;
        Object target = this.target;

        switch (kind) {
            case 0: {
                Object targetObj = target;
                Object dataObj = data;
                Object[] objArr = new Object[2];
                VideoCompressingActivity activity = (VideoCompressingActivity) targetObj;
                CompressTaskState state = (CompressTaskState) dataObj;
                ArrayList list = activity.videoList;
                int index = list.indexOf(state.video);
                TextView textView = activity.countText;
                Locale locale = Locale.getDefault();
                // The count shown is 1-based: the third video of seven shows "3/7".
                objArr[0] = Integer.valueOf(index + 1);
                objArr[1] = Integer.valueOf(list.size());
                textView.setText(String.format(locale, "%d/%d", objArr));
                // With 3 progress views the slide fires after the 3rd, 6th, 9th video, and so on;
                // progressViews must not be empty, or the modulo throws.
                if ((index + 1) % activity.progressViews.size() == 0) {
                    for (int i = 0; i < activity.progressViews.size(); i++) {
                        VideoCompressProgressView videoCompressProgressView = (VideoCompressProgressView) activity.progressViews.get(i);
                        // Each view slides left by its own slideDistance over 500 ms, each
                        // starting 160 ms after the one before: 0, 160 and 320 ms for three views.
                        videoCompressProgressView.animate().translationX(-videoCompressProgressView.slideDistance).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500L).setStartDelay(i * 160);
                    }
                    return;
                }
                return;
            }
            // The first commit's default ran an ad SDK internal (src/pending/sdk-cases); nothing
            // posts it.
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
