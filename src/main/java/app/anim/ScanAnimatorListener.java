package app.anim;

import android.animation.AnimatorListenerAdapter;

import fancy.lib.common.ui.view.ScanAnimationView;

/**
 * Listens to the finish sequence of a {@link ScanAnimationView} (app.runnables.MiscActionRunnable,
 * case 2). Named by that case only; it holds just what the case uses.
 */
public final class ScanAnimatorListener extends AnimatorListenerAdapter {
    public final ScanAnimationView view;

    public ScanAnimatorListener(ScanAnimationView view) {
        this.view = view;
    }
}
