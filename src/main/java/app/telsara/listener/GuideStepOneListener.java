/*
 * Advances the guide screen to step 1 when the listened animation ends.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.notificationclean.ui.activity.TelsaRaGuideActivity;

public final class GuideStepOneListener extends AnimatorListenerAdapter {
    public final TelsaRaGuideActivity activity;

    public GuideStepOneListener(TelsaRaGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so step 1 shows even when the animation is cut
        // short.
        TelsaRaGuideActivity.showStep(this.activity, 1);
    }
}
