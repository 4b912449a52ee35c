/*
 * Finishes the fade-out of a NewTabAnimationView: when the alpha animation ends, the view is
 * marked not running and removed from layout (GONE).
 */
package browser.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.securebrowser.ui.view.NewTabAnimationView;

public final class NewTabHideListener extends AnimatorListenerAdapter {
    public final NewTabAnimationView view;

    public NewTabHideListener(NewTabAnimationView newTabAnimationView) {
        this.view = newTabAnimationView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        NewTabAnimationView newTabAnimationView = this.view;
        // Runs only after the fade completes, so the view stays on screen while its alpha drops to
        // 0.
        newTabAnimationView.running = false;
        newTabAnimationView.setVisibility(8);
    }
}
