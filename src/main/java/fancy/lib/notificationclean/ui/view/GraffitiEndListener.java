/*
 * Runs when the graffiti drawing animation finishes and switches the main activity to its success
 * state. It hides the drawing, shows a plural-aware success message with the number of cleaned
 * entries, stores the title and message pair in pendingAd, and starts a one-second scale-in of the
 * OK image.
 */
package fancy.lib.notificationclean.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import richtext.KeyValuePair;

import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import fancysecurity.clean.battery.phonemaster.R;

import java.util.List;

import app.telsara.listener.GraffitiListener;
import app.telsara.listener.ScaleUpdateListener;
import app.telsara.listener.ScanAnimationListener;

public final class GraffitiEndListener extends AnimatorListenerAdapter {
    public final GraffitiView graffitiView;

    public GraffitiEndListener(GraffitiView graffitiView) {
        this.graffitiView = graffitiView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        GraffitiView.Listener listener = graffitiView.listener;
        // With no listener set there is no activity to update, so the end of the animation is
        // ignored.
        if (listener == null) {
            return;
        }
        // The listener is cast to GraffitiListener to reach its activity; any other Listener
        // implementation would throw here.
        TelsaRaMainActivity activity = ((GraffitiListener) listener).activity;
        // A finishing activity gets no UI changes and no new animator.
        if (!activity.isFinishing()) {
            graffitiView.setVisibility(View.GONE);
            List<JunkNotificationInfo> list = activity.adapter.junkNotifications;
            // A null list counts as 0 entries and still shows the success message, using the
            // plural form for zero.
            int size = list == null ? 0 : list.size();
            activity.successLayout.setVisibility(View.VISIBLE);
            // size is passed twice: once to pick the plural form and once as the format argument,
            // for example 3 gives the form for many with 3 in the text.
            String text = activity.getResources().getQuantityString(R.plurals.desc_clean_junk_notification_success, size, size);
            activity.successText.setText(text);
            activity.successText.setVisibility(View.VISIBLE);
            activity.pendingAd = new KeyValuePair(activity.getString(R.string.title_notification_clean),
                    text);
            activity.okImage.setVisibility(View.VISIBLE);
            // Runs from 0 to 1 over 1000 ms; ScaleUpdateListener receives each value and
            // ScanAnimationListener the start and end events.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            scaleAnimator.addUpdateListener(new ScaleUpdateListener(activity));
            scaleAnimator.setDuration(1000);
            scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimator.addListener(new ScanAnimationListener(activity));
            scaleAnimator.start();
        }
    }
}
