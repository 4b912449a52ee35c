/*
 * Finishes the notification settings activity on click. The static flag is read first, but
 * finishing the activity is the click's only effect.
 */
package app.listeners2;

import android.view.View;

import fancy.lib.main.ui.activity.NotificationSettingActivity;

public final class NotificationSettingCloseClickListener implements View.OnClickListener {
    public final NotificationSettingActivity activity;

    public NotificationSettingCloseClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag = NotificationSettingActivity.defaultFlag;
        this.activity.finish();
    }
}
