/*
 * Click handler in the junk detail sheet that asks the main activity's presenter to remove the
 * given notification, then dismisses the sheet.
 */
package app.telsara.listener;

import android.view.View;

import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import contract.INotificationCleanMainPresenter;

public final class JunkInfoDeleteClickListener implements View.OnClickListener {
    public final TelsaRaMainActivity.JunkDetailSheet panel;
    public final JunkNotificationInfo info;

    public JunkInfoDeleteClickListener(TelsaRaMainActivity.JunkDetailSheet panel, JunkNotificationInfo info) {
        this.panel = panel;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        TelsaRaMainActivity.JunkDetailSheet panel = this.panel;
        TelsaRaMainActivity activity = (TelsaRaMainActivity) panel.getActivity();
        // With no activity there is no presenter to reach, so the click is ignored and the sheet
        // stays open.
        if (activity != null) {
            ((INotificationCleanMainPresenter) activity.presenterDelegate.getPresenter()).removeNotification(info);
            // Dismissal follows the removal request and uses the same activity.
            panel.dismissSafely(activity);
        }
    }
}
