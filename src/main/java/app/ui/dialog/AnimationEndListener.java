/*
 * Ends the loading dialog's countdown. When the animator finishes, it clears the dialog's
 * animating flag, makes the dialog cancelable, and dismisses it if it is still attached.
 */
package app.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final InterstitialLoadingDialog dialog;

    public AnimationEndListener(InterstitialLoadingDialog interstitialLoadingDialog) {
        this.dialog = interstitialLoadingDialog;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        InterstitialLoadingDialog dialog = this.dialog;
        dialog.animating = false;
        dialog.setCancelable(true);
        // Dismissal is skipped once the dialog has no fragment manager.
        if (dialog.isAdded() && dialog.getFragmentManager() != null) {
            dialog.dismissSafely(dialog.getActivity());
        }
    }
}
