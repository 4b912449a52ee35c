/*
 * Closes the break-in alert settings screen on click by finishing the activity the listener was
 * built with; nothing is saved here.
 */
package app.applock.listener;

import android.view.View;

import fancy.lib.applock.ui.activity.BreakInAlertSettingActivity;

public final class BreakInAlertSettingCloseListener implements View.OnClickListener {
    public final BreakInAlertSettingActivity activity;

    public BreakInAlertSettingCloseListener(BreakInAlertSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
