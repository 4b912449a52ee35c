/*
 * Runs the job chosen by kind on the target, and throws IllegalArgumentException for any kind
 * other than 4. Kind 4 starts an endless twinkle on a ShiningStarView. Each frame sets every
 * star's alpha and scale from one shared 2-second fraction. The animator is stored on the view, so
 * a later run cancels it first, and it is also cancelled when the view leaves its window.
 */
package com.applovin.impl;

import android.animation.ValueAnimator;
import android.view.View;

import fancy.lib.notificationclean.ui.view.ShiningStarView;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class hc_2 implements Runnable {
    public final Object target;
    public final int kind;

    public hc_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                // The revealed stars twinkle in turn until the view is detached.
                final ShiningStarView view = (ShiningStarView) target;
                // Cancelling the earlier animator stops two loops from writing to the same stars.
                if (view.animator != null) {
                    view.animator.cancel();
                }
                final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(2000);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(animation -> {
                    float fraction = animation.getAnimatedFraction();
                    // The count is read on every frame, so the loop picks up stars that were added
                    // or removed. With no stars the loop is skipped and only invalidate runs.
                    int count = view.stars.size();
                    for (int i = 0; i < count; i++) {
                        // Each star is shifted by i/count of a half period, so the stars peak at
                        // different times. With 4 stars at fraction 0, star 2 gets phase π·0.5, so
                        // shine is 1, alpha 255 and scale 1.0. Star 0 gets phase 0, so alpha is 0
                        // and scale 0.6.
                        double phase = Math.PI * (fraction + (double) i / count);
                        float shine = (float) Math.abs(Math.sin(phase));
                        ShiningStarView.Star star = view.stars.get(i);
                        star.alpha = 255 * shine;
                        star.scale = 0.6f + 0.4f * shine;
                    }
                    view.invalidate();
                });
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Only detaching is handled. Attaching the view again does not restart the
                        // loop.
                        animator.cancel();
                    }
                });
                view.animator = animator;
                animator.start();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
