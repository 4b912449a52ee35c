/*
 * When the control fade-out ends, records the controls as hidden and clears isAnimating, so the
 * next tap in MultiActionClickListener shows them again.
 */
package screencheck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.screencheck.ui.activity.ScreenCheckActivity;

public final class ScreenCheckFadeOutListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public ScreenCheckFadeOutListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        activity.controlsShown = false;
        activity.isAnimating = false;
    }
}
