/*
 * Click handler in the junk detail sheet: opens the given notification through the main activity,
 * then dismisses the sheet.
 */
package app.telsara.listener;

import android.view.View;

import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

public final class JunkInfoClickListener implements View.OnClickListener {
    public final TelsaRaMainActivity.JunkDetailSheet panel;
    public final JunkNotificationInfo info;

    public JunkInfoClickListener(TelsaRaMainActivity.JunkDetailSheet panel, JunkNotificationInfo info) {
        this.panel = panel;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        TelsaRaMainActivity.JunkDetailSheet panel = this.panel;
        TelsaRaMainActivity activity = (TelsaRaMainActivity) panel.getActivity();
        // With no activity the click does nothing, so the notification is not opened and the sheet
        // stays open.
        if (activity != null) {
            activity.openNotification(info);
            // Dismisses only after openNotification returns, passing the same activity.
            panel.dismissSafely(activity);
        }
    }
}
