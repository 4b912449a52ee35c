/*
 * When the screen check intro fade ends, marks the intro finished so later hides go through
 * hideControls, clears isAnimating so taps are accepted again, and makes the check view clickable.
 */
package screencheck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.screencheck.ui.activity.ScreenCheckActivity;

public final class ScreenCheckFadeInListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public ScreenCheckFadeInListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.introFinished = true;
        activity.isAnimating = false;
        activity.checkView.setIsClickable(true);
    }
}
