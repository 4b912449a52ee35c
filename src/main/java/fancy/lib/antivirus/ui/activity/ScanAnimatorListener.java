/*
 * Sets the activity's isAnimationRunning flag when an animation starts, which blocks back presses
 * outside scanning, and posts a task 500 ms after the animation ends.
 */
package fancy.lib.antivirus.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.applovin.impl.n9_2;

public final class ScanAnimatorListener extends AnimatorListenerAdapter {
    public final AntivirusMainActivity activity;

    public ScanAnimatorListener(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.isAnimationRunning = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.mainHandler.postDelayed(new n9_2(this, 4), 500);
    }
}
