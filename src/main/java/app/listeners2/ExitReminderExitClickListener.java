/*
 * Handles the Exit button of the exit reminder dialog. It dismisses the dialog, reports a click
 * event tagged with the reminder type's name, and records a flag in the "main" preferences.
 * Finally it closes the host activity, so the app is left. Nothing happens if the dialog is no
 * longer attached to an activity.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;

import fancy.lib.main.ui.activity.BaseMainActivity;

import analytics.AnalyticsTracker;
import exitreminder.ExitReminderController;

import java.util.HashMap;
import java.util.Map;

public final class ExitReminderExitClickListener implements View.OnClickListener{


    public final BaseMainActivity.ExitReminderDialogFragment owner;
    public final int type;

    public ExitReminderExitClickListener(BaseMainActivity.ExitReminderDialogFragment backAdListener, int i) {
        owner = backAdListener;
        type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseMainActivity activity = (BaseMainActivity) owner.getActivity();
        if (activity != null) {
            // Dismissal comes before finish() so the dialog is not left open over a closing
            // activity.
            owner.dismissSafely(activity);
            ExitReminderController controller = ExitReminderController.getInstance();
            int i = type;
            controller.getClass();
            String type = ExitReminderController.getTypeName(i);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Map<String, Object> curPageEventParams = new HashMap();
            curPageEventParams.put("exit_reminder_type", type);
            tracker.sendEvent("CLK_ExitReminderExit", curPageEventParams);
            // Mode 0 is MODE_PRIVATE. The flag is written asynchronously with apply(), so
            // finishing the activity right after does not wait for the disk write.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("main", 0);
            SharedPreferences.Editor editor = null;
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putBoolean("should_care_time_to_show_exit_reminder", true);
                editor.apply();
            }
            activity.finish();
        }
    }
}
