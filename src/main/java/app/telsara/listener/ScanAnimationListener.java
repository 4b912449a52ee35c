/*
 * Flags the main activity as cleaning when the scan animation starts and, 500 ms after it ends,
 * posts a DelayedActionRunnable of type 0.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

public final class ScanAnimationListener extends AnimatorListenerAdapter {
    public final TelsaRaMainActivity activity;

    public ScanAnimationListener(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.activity.cleaning = true;
    }

    /**
     * new Handler uses the calling thread's Looper, so the delayed run happens on that same
     * thread.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        (new Handler()).postDelayed(new DelayedActionRunnable(this, 0), 500L);
    }
}
