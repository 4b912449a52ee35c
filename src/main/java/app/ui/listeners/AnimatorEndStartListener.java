/*
 * Restarts an AnimatedSideMessageView's animator each time it ends while the view's looping flag
 * is set. The animation therefore repeats until looping is cleared.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.main.ui.view.AnimatedSideMessageView;

public final class AnimatorEndStartListener extends AnimatorListenerAdapter {
    public final AnimatedSideMessageView view;

    public AnimatorEndStartListener(AnimatedSideMessageView sideView) {
        view = sideView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        AnimatedSideMessageView sideView = view;

        if (sideView.looping) {
            // Restart animation
            sideView.animator.start();
        }
    }
}
