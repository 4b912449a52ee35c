/*
 * Closes the held NotificationReminderDeveloperActivity by finishing it when the bound view is
 * clicked. The clicked view itself is ignored.
 */
package app.developer;

import android.view.View;

import fancy.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;

public final class CloseClickListener2 implements View.OnClickListener {

    public final NotificationReminderDeveloperActivity activity;

    public CloseClickListener2(NotificationReminderDeveloperActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        NotificationReminderDeveloperActivity activity2 = this.activity;
        activity2.finish();
    }
}
