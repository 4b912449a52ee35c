/*
 * Handles the Try button of the exit reminder dialog. It dismisses the dialog, opens the feature
 * screen that matches the reminder type, and sends a click event carrying the type's name. The
 * type is the integer given at construction, and ExitReminderController turns it into the event
 * label. Nothing happens if the dialog has lost its activity.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import fancy.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import fancy.lib.batteryinfo.ui.activity.BatteryInfoMainActivity;
import fancy.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import fancy.lib.main.ui.activity.BaseMainActivity;
import fancy.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import fancy.lib.recentapp.ui.activity.RecentAppMainActivity;
import fancy.lib.securebrowser.ui.activity.WebBrowserActivity;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import analytics.AnalyticsTracker;
import exitreminder.ExitReminderController;

import java.util.HashMap;
import java.util.Map;

public final class ExitReminderTryClickListener implements View.OnClickListener {


    public final BaseMainActivity.ExitReminderDialogFragment owner;
    public final int type;

    public ExitReminderTryClickListener(BaseMainActivity.ExitReminderDialogFragment backAdListener, int i) {
        owner = backAdListener;
        type = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseMainActivity activity = (BaseMainActivity) owner.getActivity();
        if (activity != null) {
            owner.dismissSafely(activity);
            ExitReminderController controller = ExitReminderController.getInstance();
            int i = type;
            controller.getClass();
            // Only types 3, 4, 6, 7, 9, 10 and 13 open a screen. Any other value opens nothing,
            // yet the dialog is still dismissed and the event below is still sent.
            switch (i) {
                case 3:
                    activity.startActivity(new Intent(activity, PrepareScanJunkActivity.class));
                    break;
                case 4:
                    activity.startActivity(new Intent(activity, PrepareScanVirusActivity.class));
                    break;
                case 6:
                    activity.startActivity(new Intent(activity, WifiSecurityMainActivity.class));
                    break;
                case 7:
                    activity.startActivity(new Intent(activity, NetworkTrafficMainActivity.class));
                    break;
                case 9:
                    activity.startActivity(new Intent(activity, BatteryInfoMainActivity.class));
                    break;
                case 10:
                    activity.startActivity(new Intent(activity, RecentAppMainActivity.class));
                    break;
                case 13:
                    Intent intent = new Intent(activity, WebBrowserActivity.class);
                    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. If a browser activity is already
                    // in the task, the activities above it are cleared and that instance is reused
                    // rather than stacked again.
                    intent.addFlags(67108864);
                    activity.startActivity(intent);
                    break;
            }
            ExitReminderController.getInstance().getClass();
            // The name is looked up from the same type used for the switch, so the event label
            // matches the screen that was opened, such as type 3 and the junk scan screen.
            String type = ExitReminderController.getTypeName(i);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            Map<String, Object> curPageEventParams = new HashMap();
            curPageEventParams.put("exit_reminder_type", type);
            tracker.sendEvent("CLK_ExitReminderTry", curPageEventParams);
        }
    }
}
