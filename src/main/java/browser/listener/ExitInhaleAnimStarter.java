/*
 * Runnable that restarts the exit inhale animation on an ExitInhaleAnimView: an 800 ms
 * ValueAnimator from 0 to 1 with accelerate-decelerate easing, whose frames go to
 * ExitInhaleAnimUpdateListener.
 */
package browser.listener;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import fancy.lib.securebrowser.ui.view.ExitInhaleAnimView;

public final class ExitInhaleAnimStarter implements Runnable {
    public final ExitInhaleAnimView view;

    public ExitInhaleAnimStarter(ExitInhaleAnimView exitInhaleAnimView) {
        this.view = exitInhaleAnimView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExitInhaleAnimView exitInhaleAnimView = this.view;
        // The previous animator loses its listeners before end(), because end() jumps to the final
        // value 1.0 and would otherwise fire the update listener's completion step again.
        if (exitInhaleAnimView.animator != null) {
            exitInhaleAnimView.animator.removeAllListeners();
            exitInhaleAnimView.animator.removeAllUpdateListeners();
            exitInhaleAnimView.animator.end();
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        exitInhaleAnimView.animator = ofFloat;
        ofFloat.setDuration(800L);
        exitInhaleAnimView.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        exitInhaleAnimView.animator.addUpdateListener(new ExitInhaleAnimUpdateListener(exitInhaleAnimView));
        exitInhaleAnimView.animator.start();
    }
}
