/*
 * Click handler in the junk detail sheet: opens the given notification through the main activity,
 * then dismisses the sheet, the same steps JunkInfoClickListener takes.
 */
package app.telsara.listener;

import android.view.View;

import fancy.lib.notificationclean.model.JunkNotificationInfo;
import fancy.lib.notificationclean.ui.activity.TelsaRaMainActivity;

public final class JunkInfoRemoveClickListener implements View.OnClickListener {
    public final TelsaRaMainActivity.JunkDetailSheet panel;
    public final JunkNotificationInfo info;

    public JunkInfoRemoveClickListener(TelsaRaMainActivity.JunkDetailSheet panel, JunkNotificationInfo info) {
        this.panel = panel;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        TelsaRaMainActivity.JunkDetailSheet mSheet = this.panel;
        TelsaRaMainActivity activity = (TelsaRaMainActivity) mSheet.getActivity();
        // Without an activity neither step runs, so the sheet stays open.
        if (activity != null) {
            activity.openNotification(info);
            // Uses the activity fetched above rather than a second getActivity call.
            mSheet.dismissSafely(activity);
        }
    }
}
