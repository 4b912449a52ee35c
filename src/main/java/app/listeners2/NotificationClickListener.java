/*
 * Click handler shared by three owners and chosen by kind. Kind 0 cancels the post-notification
 * prompt and logs a canceled PER_PostNotification event. Kind 1 closes TelsaRaSettingsActivity,
 * and any other kind starts the app update from the update dialog fragment.
 */
package app.listeners2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.appupdate.FlexibleUpdateByGpDialogActivity;

import fancy.lib.main.ui.activity.BaseMainActivity;
import fancy.lib.notificationclean.ui.activity.TelsaRaSettingsActivity;

import analytics.AnalyticsTracker;

import logging.Logger;

import update.AppUpdateHelper;

public final class NotificationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public NotificationClickListener(Object obj, int i) {
        kind = i;
        owner = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        Object obj = owner;
        switch (i) {
            case 0:
                BaseMainActivity.PostNotificationDialogFragment dialogFragment =
                        (BaseMainActivity.PostNotificationDialogFragment) obj;
                FragmentActivity activity = dialogFragment.getActivity();
                if (activity != null) {
                    dialogFragment.dismissSafely(activity);
                }
                // The event is sent whether or not the fragment was still attached.
                AnalyticsTracker.getInstance().sendEvent("PER_PostNotification",
                        com.apm.insight.e.a.c_2.c("result", "canceled", "from", "MainUI"));
                return;
            case 1:
                TelsaRaSettingsActivity telsaRaSettingsActivity = (TelsaRaSettingsActivity) obj;
                Logger logger = TelsaRaSettingsActivity.LOG;
                telsaRaSettingsActivity.finish();
                return;
            default:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // unlike the null check in kind 0.
                AppUpdateHelper.getInstance(((FlexibleUpdateByGpDialogActivity.UpdateDialogFragment) obj).requireContext()).startUpdate();
                return;
        }
    }
}
