/*
 * When an animation ends, detaches every update listener from the stored animator and then runs
 * the stored compressing-update action.
 */
package app.ui.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
	public final ValueAnimator animator;
	public final CompressingUpdateRunnable endAction;

	public AnimatorEndListener(ValueAnimator anim, CompressingUpdateRunnable action) {
		animator = anim;
		endAction = action;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Listeners are cleared before the end action runs, so no further value updates reach them
		// after it.
		animator.removeAllUpdateListeners();
		endAction.run();
	}
}
