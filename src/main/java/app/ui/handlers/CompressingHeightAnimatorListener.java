/*
 * Applies each frame of the result-screen collapse animation started by TypedRunnable type 0. Each
 * update sets the summary view's height to the animator's int value and then moves the ok icon.
 * The icon's vertical bias rises by up to 0.2, its square size shrinks from startSize to endSize,
 * and its bottom margin goes from startBottomMargin to zero.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import fancy.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class CompressingHeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoCompressingActivity activity;
    public final ViewGroup.LayoutParams layoutParams;
    public final ConstraintLayout.LayoutParams containerParams;
    public final float startRatio;
    public final int startSize;
    public final int endSize;
    public final int startBottomMargin;

    public CompressingHeightAnimatorListener(VideoCompressingActivity activity,
                                             ViewGroup.LayoutParams layoutParams,
                                             ConstraintLayout.LayoutParams containerParams,
                                             float startRatio,
                                             int startSize,
                                             int endSize,
                                             int startBottomMargin) {
        this.activity = activity;
        this.layoutParams = layoutParams;
        this.containerParams = containerParams;
        this.startRatio = startRatio;
        this.startSize = startSize;
        this.endSize = endSize;
        this.startBottomMargin = startBottomMargin;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // The animator is built with ValueAnimator.ofInt, so the animated value is an Integer.
        // setLayoutParams is needed for the new height to take effect.
        layoutParams.height = (Integer) animation.getAnimatedValue();
        activity.resultSummaryView.setLayoutParams(layoutParams);

        // The bias starts at startRatio and ends 0.2 above it; for example, 0.3 rises to 0.5.
        containerParams.verticalBias =
                animation.getAnimatedFraction() * 0.2F + startRatio;
        // A linear shrink by the elapsed fraction, truncated to int. For example, startSize 120,
        // endSize 32 and fraction 0.5 give 120 - 88 * 0.5 = 76. Width and height get the same
        // value, so the icon stays square. The margin drops the same way, from 40 to 20 at the
        // halfway point.
        containerParams.width = containerParams.height = (int)
                (startSize - (float) (startSize - endSize) * animation.getAnimatedFraction());
        containerParams.bottomMargin = (int)
                (startBottomMargin - (float) startBottomMargin * animation.getAnimatedFraction());

        activity.okIcon.setLayoutParams(containerParams);
    }
}
