/*
 * Runnable that, for kind 1, starts the scribble animation of a GraffitiView, and any other kind
 * throws IllegalArgumentException. It builds a polyline from the view's shared default points,
 * sized to the view's current width and height. Then it sets the stroke width and the path length
 * on the view. Finally it runs a 1.5-second linear animator whose fraction drives the view's
 * phase.
 */
package com.ironsource;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

import fancy.lib.notificationclean.ui.view.GraffitiEndListener;
import fancy.lib.notificationclean.ui.view.GraffitiView;

/**
 * Posted tasks; kind picks the job and the target's type.
 */
public final class kj_2 implements Runnable {
    public final Object target;
    public final int kind;

    public kj_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Scribbles over the list: the default points, scaled to the laid-out view, are
                // drawn in as one stroke; GraffitiEndListener takes over when it is complete.
                final GraffitiView view = (GraffitiView) target;
                int width = view.getWidth();
                int height = view.getHeight();
                Path path = new Path();
                for (int i = 0; i < GraffitiView.defaultPoints.size(); i++) {
                    PointF point = GraffitiView.defaultPoints.get(i);
                    if (i == 0) {
                        // Points are fractions of the view size; for a 600×300 view, the point
                        // (0.5, 0.2) maps to (300, 60).
                        path.moveTo(point.x * width, point.y * height);
                    } else {
                        path.lineTo(point.x * width, point.y * height);
                    }
                }
                // The stroke is a sixth of the shorter side but at least 1 pixel: a 600×300 view
                // gets 50, and a view not yet laid out at 0×0 still gets 1.
                view.paint.setStrokeWidth(Math.max(1, Math.min(width, height) / 6f));
                view.path = path;
                view.phase = new PathMeasure(path, false).getLength();
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(1500);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(animation -> {
                    view.setPhase(animation.getAnimatedFraction());
                    // The invalidate call makes the view redraw each frame with the newly set
                    // phase.
                    view.invalidate();
                });
                animator.addListener(new GraffitiEndListener(view));
                animator.start();
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
