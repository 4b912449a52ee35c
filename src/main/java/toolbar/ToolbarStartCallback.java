/*
 * Callback whose owner's type depends on the interface used: as a ServiceStarter callback it
 * expects a ToolbarManager and schedules a retry after a failed start; as a PerformCleanActivity
 * callback it expects a WifiSecurityMainActivity. Either cast throws ClassCastException for the
 * other owner.
 */
package toolbar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import common.ServiceStarter;

import fancy.lib.common.ui.activity.PerformCleanActivity;
import fancy.lib.toolbar.receiver.RetryStartToolbarReceiver;
import fancy.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import logging.Logger;

public final class ToolbarStartCallback implements ServiceStarter.Callback, PerformCleanActivity.Callback {
    public final Object owner;

    public ToolbarStartCallback(Object owner) {
        this.owner = owner;
    }

    @Override // PerformCleanActivity.Callback
    public void onComplete() {
        ((WifiSecurityMainActivity) this.owner).showNoThreatsState();
    }

    @Override // ServiceStarter.Callback
    public void onResult(boolean success) {
        Context context = ((ToolbarManager) this.owner).context;
        Logger logger = ToolbarManager.log;
        logger.debug("startToolbarServiceOnAppCreateIfNeeded, success: " + success);
        if (!success) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Despite its name this holds the trigger time, 30000 ms after now.
            long currentTimeMillis = System.currentTimeMillis() + 30000;
            if (alarmManager != null) {
                // A fixed request code and intent reuse one PendingIntent, so a later failure
                // replaces the pending alarm instead of adding one; with no AlarmManager no retry
                // is scheduled.
                Intent intent = new Intent(context, RetryStartToolbarReceiver.class);
                // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
                alarmManager.set(0, currentTimeMillis, PendingIntent.getBroadcast(context, 190603, intent, 201326592));
            }
        }
    }
}
