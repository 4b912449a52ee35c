/*
 * Copies an animator's progress onto the start button. Each frame's animated value must be a
 * Float; it is truncated toward zero, so 42.9 becomes 42.
 */
package app.listeners2;

import android.animation.ValueAnimator;

import fancy.lib.main.ui.activity.InitEngineActivity;

public final class InitEngineProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final InitEngineActivity activity;

    public InitEngineProgressListener(InitEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        this.activity.startButton.setProgress((int) (float) animator.getAnimatedValue());
    }
}
