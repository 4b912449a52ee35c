/*
 * Animator update listener that pushes each animation frame to a LottieDrawable.
 */
package app.loader;

import android.animation.ValueAnimator;

import layer.CompositionLayer;

public final class DrawableAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LottieDrawable drawable;

    public DrawableAnimatorUpdater(LottieDrawable lottieDrawable) {
        this.drawable = lottieDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        LottieDrawable drawable = this.drawable;
        AsyncUpdates mode = drawable.asyncUpdates;
        // A null mode counts as AUTOMATIC. With ENABLED the drawable is only invalidated;
        // otherwise the composition layer gets the animator's absolute value, and nothing happens
        // before a layer exists.
        if ((mode == null ? AsyncUpdates.AUTOMATIC : mode) == AsyncUpdates.ENABLED) {
            drawable.invalidateSelf();
            return;
        }
        CompositionLayer compositionLayer = drawable.compositionLayer;
        if (compositionLayer != null) {
            compositionLayer.setProgress(drawable.animator.getAnimatedValueAbsolute());
        }
    }
}
