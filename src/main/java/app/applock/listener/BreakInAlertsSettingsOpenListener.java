/*
 * Opens break-in alert settings from the title bar button of the after-unlock alerts screen.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import fancy.lib.applock.ui.activity.BreakInAlertSettingActivity;
import fancy.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;

public final class BreakInAlertsSettingsOpenListener implements TitleBar.ButtonClickListener {
    public final BreakInAlertsAfterUnlockActivity activity;

    public BreakInAlertsSettingsOpenListener(BreakInAlertsAfterUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonClick(View v) {
        // The activity serves as context, so no FLAG_ACTIVITY_NEW_TASK is needed and settings open
        // on top of the alerts screen in the same task.
        Context context = activity;
        context.startActivity(new Intent(context, BreakInAlertSettingActivity.class));
    }
}
