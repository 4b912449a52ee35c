/*
 * Starts the disguise lock guide animation on the first tap and jumps to its end on later taps,
 * working through the activity's TranslationView.
 */
package app.applock.listener;

import android.animation.ObjectAnimator;
import android.view.View;

import fancy.lib.applock.ui.activity.DisguiseLockGuideActivity;
import fancy.lib.common.ui.view.TranslationView;

public final class DisguiseLockGuideAnimationListener implements View.OnClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideAnimationListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DisguiseLockGuideActivity disguiseLockGuideActivity = this.activity;
        TranslationView translationView = disguiseLockGuideActivity.translationView;
        // currentIndex -1 means no step has run yet; playing and the index are set before the
        // first animator starts, which needs a non-empty animators list.
        if (translationView.currentIndex == -1) {
            translationView.playing = true;
            translationView.currentIndex = 0;
            ((ObjectAnimator) translationView.animators.get(0)).start();
        } else {
            translationView.finishAnimation();
        }
    }
}
