/*
 * On every animation frame, scales the main activity's okImage uniformly by the animator's current
 * value.
 */
package app.telsara.listener;

import android.animation.ValueAnimator;

import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TelsaRaMainActivity activity;

    public ScaleUpdateListener(TelsaRaMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value must be a Float; an animator producing Integer values throws
        // ClassCastException here.
        float scaleFactor = (float) valueAnimator.getAnimatedValue();
        this.activity.okImage.setScaleX(scaleFactor);
        this.activity.okImage.setScaleY(scaleFactor);
    }
}
