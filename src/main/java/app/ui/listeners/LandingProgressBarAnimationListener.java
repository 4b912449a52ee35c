/*
 * Drives a LandingProgressBar from a ValueAnimator. On each frame it copies the animated Float
 * into the bar's progress field and calls invalidate so the bar redraws.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import fancy.lib.main.ui.view.LandingProgressBar;

public final class LandingProgressBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final LandingProgressBar progressBar;

    public LandingProgressBarAnimationListener(LandingProgressBar progress) {
        progressBar = progress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        LandingProgressBar progress = progressBar;
        // The animator must produce float values, or this cast fails.
        progress.progress = (Float) animator.getAnimatedValue();
        progress.invalidate();
    }
}
