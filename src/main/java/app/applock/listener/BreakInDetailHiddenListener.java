package app.applock.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * Counterpart of BreakInDetailShownListener. When the bars have slid back in, it marks them shown
 * and clears the animating flag.
 */
public final class BreakInDetailHiddenListener extends AnimatorListenerAdapter {
   public final BreakInAlertDetailActivity activity;

   public BreakInDetailHiddenListener(BreakInAlertDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.activity.isBarsShown = true;
      this.activity.isAnimating = false;
   }
}
