/*
 * Reacts to the system's USER_PRESENT broadcast, which arrives when the user unlocks the device.
 * The inner receiver first stops the LockingScreenController's lock timer if it is running. Then,
 * unless remote config turns the feature off, it enqueues NotificationReminderJobIntentService
 * through JobIntentService.
 */
package app.monitor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.remoteconfig.RemoteConfigManager2;

import fancy.lib.applock.business.lockingscreen.LockingScreenController;
import fancy.lib.main.service.NotificationReminderJobIntentService;
import fancy.security.MainApplication;

import lockbackground.LockTimer;

import logging.Logger;

public final class UserPresentMonitor {
    @SuppressLint("StaticFieldLeak")
    public static volatile UserPresentMonitor instance;
    public static final Logger LOG = new Logger("UserPresentMonitor");
    /**
     * Application context taken at construction; the receiver uses it instead of the context
     * passed to onReceive.
     */
    public final Context appContext;

    public UserPresentMonitor(MainApplication app) {
        appContext = app.getApplicationContext();
    }

    /**
     * Non-static so it can read the enclosing monitor's appContext; creating one needs an existing
     * UserPresentMonitor.
     */
    public final class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            LOG.debug("==> onReceive, UserPresentReceiver");
            if (intent != null && "android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                LockingScreenController monitor = LockingScreenController.getInstance(appContext);
                LockTimer lockTimer = monitor.lockTimer;

                if (lockTimer != null) {
                    if (lockTimer.isRunning()) {
                        monitor.lockTimer.stop();
                    }
                }

                // The default is true, so the reminder job is enqueued even when the key is
                // missing from remote config.
                if (RemoteConfigManager2.getInstance().getBoolean("notify", "IsNotifyReminderWhenUserPresentEnabled", true)) {
                    Context context2 = appContext;
                    // JobIntentService expects the same job id for every enqueue of a given
                    // service class, so 180908 must stay fixed.
                    JobIntentService.enqueueWork(context2,
                            NotificationReminderJobIntentService.class,
                            180908,
                            new Intent(context2, NotificationReminderJobIntentService.class));
                }
            }
        }
    }
}
