/*
 * Runs the notification toolbar as a foreground service. The notification is built once in
 * onCreate, and startForegroundNotification posts it under NOTIFICATION_ID. Each start command
 * first checks ToolbarConfig and stops the service when the toolbar is off; otherwise it hands on
 * to BaseService and then runs a DownloadsTask.
 */
package fancy.lib.toolbar.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.dispatch.DownloadsTask;
import common.BaseService;
import common.ConfigKey;

import fancy.lib.toolbar.ui.activity.FlashlightActivity;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

import toolbar.ToolbarConfig;

/**
 * The notification toolbar: an ongoing notification whose tap opens the app and whose action
 * opens the flashlight. It stops itself when the toolbar is turned off.
 */
public final class ToolbarService extends BaseService {
    public static final Logger logger = new Logger("ToolbarService");
    public static final int NOTIFICATION_ID = 180702;

    public Notification notification;

    /**
     * Bound clients get this very service back through getService.
     */
    private final BinderProvider binder = new BinderProvider() {
        @Override
        public BaseService getService() {
            return ToolbarService.this;
        }
    };

    @Override
    public BinderProvider getBinder() {
        return binder;
    }

    public NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notification = buildNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Checked on every start, not only the first, so a start arriving after the toolbar was
        // switched off stops the service. START_NOT_STICKY keeps the system from recreating it
        // after it is killed.
        if (!ToolbarConfig.isToolbarEnabled(this)) {
            logger.debug("Toolbar is disabled, stop service");
            stopSelf();
            return START_NOT_STICKY;
        }
        int result = super.onStartCommand(intent, flags, startId);
        new DownloadsTask(this, 3).run();
        return result;
    }

    @Override
    public void startForegroundNotification() {
        startForeground(NOTIFICATION_ID, notification);
    }

    private Notification buildNotification() {
        ConfigKey.Callback callback = ConfigKey.getInstance(this).callback;
        // A registered callback supplies the launch intent, else the package's launcher intent is
        // used. When neither exists, content stays null and tapping the notification does nothing.
        Intent launch = callback != null ? callback.createLaunchIntent(this)
                : getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent content = launch == null ? null
                : PendingIntent.getActivity(this, NOTIFICATION_ID, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // An activity started from a PendingIntent runs outside any existing task, hence NEW_TASK.
        // Apps targeting Android 12 or later must state mutability, hence FLAG_IMMUTABLE.
        PendingIntent flashlight = PendingIntent.getActivity(this, 1, new Intent(this, FlashlightActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing keeps the notification from being swiped away, and low priority keeps it quiet.
        return new NotificationCompat.Builder(this, "toolbar")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.text_toolbar_tap_to_open))
                .setContentIntent(content)
                .addAction(0, getString(R.string.title_flashlight), flashlight)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }
}
