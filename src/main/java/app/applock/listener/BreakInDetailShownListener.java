package app.applock.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * When the animation ends, marks the controls as shown and clears the animating flag.
 */
public final class BreakInDetailShownListener extends AnimatorListenerAdapter {
   public final BreakInAlertDetailActivity activity;

   public BreakInDetailShownListener(BreakInAlertDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.activity.controlsHidden = false;
      this.activity.isAnimating = false;
   }
}
