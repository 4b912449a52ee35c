/*
 * Reveals the guide activity's guideView when an animation ends, then posts hc_2, built from the
 * view and 4, to the view's queue.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.applovin.impl.hc_2;

import fancy.lib.notificationclean.ui.activity.TelsaRaGuideActivity;

public final class GuideViewRevealListener extends AnimatorListenerAdapter {
    public final TelsaRaGuideActivity activity;

    public GuideViewRevealListener(TelsaRaGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TelsaRaGuideActivity activity = this.activity;
        // The animation can end after the activity has closed; its views are then left untouched.
        if (activity.isDestroyed() || activity.isFinishing()) return;
        View view = activity.guideView;
        view.setVisibility(View.VISIBLE);
        view.post(new hc_2(view, 4));
    }
}
