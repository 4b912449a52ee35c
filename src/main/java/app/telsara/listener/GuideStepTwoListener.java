/*
 * Advances the guide screen to step 2 when the listened animation ends.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fancy.lib.notificationclean.ui.activity.TelsaRaGuideActivity;

public final class GuideStepTwoListener extends AnimatorListenerAdapter {
    public final TelsaRaGuideActivity activity;

    public GuideStepTwoListener(TelsaRaGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancel, so step 2 shows even when the animation is cut
        // short.
        TelsaRaGuideActivity.showStep(this.activity, 2);
    }
}
