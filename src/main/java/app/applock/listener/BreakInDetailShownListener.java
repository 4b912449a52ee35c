package app.applock.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * When the bars have slid out of view, marks them hidden and clears the animating flag.
 */
public final class BreakInDetailShownListener extends AnimatorListenerAdapter {
   public final BreakInAlertDetailActivity activity;

   public BreakInDetailShownListener(BreakInAlertDetailActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.activity.isBarsShown = false;
      this.activity.isAnimating = false;
   }
}
