package fancy.lib.main.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import app.ui.listeners.LandingProgressBarAnimationListener;

/**
 * The landing screen's progress bar (0-100), moved smoothly to a target.
 */
public final class LandingProgressBar extends ProgressBar {
    /** The animated position, copied in by LandingProgressBarAnimationListener and drawn by onDraw. */
    public float progress;
    private ValueAnimator animator;

    public LandingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0, android.R.style.Widget_Material_ProgressBar_Horizontal);
        setMax(100);
    }

    /**
     * Moves the bar from where it is to percent over duration ms; a running move is replaced.
     */
    public void animateProgress(float percent, long duration, Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, percent);
        animator.addUpdateListener(new LandingProgressBarAnimationListener(this));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        setProgress(Math.round(progress));
        super.onDraw(canvas);
    }
}
