package fancy.lib.main.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

/**
 * The landing screen's progress bar (0-100), moved smoothly to a target.
 */
public final class LandingProgressBar extends ProgressBar {
    private ObjectAnimator animator;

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
        animator = ObjectAnimator.ofInt(this, "progress", getProgress(), Math.round(percent));
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
