/*
 * Each animation frame copies the animator's Float value into the view's progress and redraws it.
 */
package app.ui.progress;

import android.animation.ValueAnimator;

import fancy.lib.videocompress.ui.view.ProgressFrameView;

public final class ProgressAnimationListener implements ValueAnimator.AnimatorUpdateListener {
	public final ProgressFrameView view;

	public ProgressAnimationListener(ProgressFrameView progressRingView2) {
		view = progressRingView2;
	}

	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		ProgressFrameView progressRingView = view;
		// The animator must produce Float values, or this cast throws.
		progressRingView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
		progressRingView.refresh();
	}
}
