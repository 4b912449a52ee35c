package app.applock.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * Counterpart of BreakInDetailShownListener. When the animation ends, it marks the controls hidden
 * and clears the animating flag.
 */
public final class BreakInDetailHiddenListener extends AnimatorListenerAdapter {
   public final BreakInAlertDetailActivity activity;

   public BreakInDetailHiddenListener(BreakInAlertDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.activity.controlsHidden = true;
      this.activity.isAnimating = false;
   }
}
