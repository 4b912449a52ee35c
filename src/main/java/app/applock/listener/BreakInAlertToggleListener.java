/*
 * Toggles the break-in alert detail screen between showing and hiding its title and bottom bars
 * with a 300 ms eased slide of both together. isAnimating is set before the set starts and is not
 * reset here, so taps are ignored until something else clears it. Each branch attaches its own end
 * listener class to the set.
 */
package app.applock.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import fancy.lib.applock.ui.activity.BreakInAlertDetailActivity;

public final class BreakInAlertToggleListener implements View.OnClickListener {
    public final BreakInAlertDetailActivity activity;

    public BreakInAlertToggleListener(BreakInAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BreakInAlertDetailActivity activity = this.activity;
        if (activity.isAnimating) {
            return;
        }
        activity.isAnimating = true;
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300L);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        if (activity.isBarsShown) {
            // Slide the title bar up and the bottom bar down, out of view
            View titleBar = activity.titleBar;
            // Heights are read at click time, so each bar moves exactly its own height: a 120 px
            // title bar goes from 0 to -120, off the top edge.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(titleBar, View.TRANSLATION_Y,
                    0f, -titleBar.getHeight());
            View mBottomTab = activity.bottomBar;
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mBottomTab, View.TRANSLATION_Y,
                    0f, mBottomTab.getHeight());
            animSet.playTogether(animator1, animator2);
            animSet.addListener(new BreakInDetailShownListener(activity));
        } else {
            // With a single value, ofFloat animates from each bar's current translation back to 0,
            // returning both bars to their laid-out place.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(activity.titleBar, View.TRANSLATION_Y, 0f);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.bottomBar, View.TRANSLATION_Y, 0f);
            animSet.playTogether(animator1, animator2);
            animSet.addListener(new BreakInDetailHiddenListener(activity));
        }
        animSet.start();
    }
}
