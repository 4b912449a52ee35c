/*
 * Runs the virus pattern update on its own thread. run reloads the engine's pattern list and
 * records the check time in the "virus_scan" preferences. With notify set, it then posts a
 * notification that opens the virus database update through LandingActivity. A negative version
 * from load counts as a corrupt pattern set: it goes to ServerHelper's callback, and no time is
 * saved and nothing is posted.
 */
package patternupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import antivirusengine.AntivirusEngine;

import fancy.lib.main.ui.activity.LandingActivity;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

import server.ServerHelper;

/**
 * The daily pattern update: the engine reads its pattern list again, the check time is kept (the
 * receiver checks at most every 12 hours), and with notify a notification leads to the antivirus.
 */
public final class ConfigLoader extends Thread {
    public static final Logger LOG = new Logger("ConfigLoader");

    public final Context context;
    public final boolean notify;

    public ConfigLoader(Context context, boolean notify) {
        this.context = context;
        this.notify = notify;
    }

    @Override
    public void run() {
        // When the thread is begun with start, this load runs on the new thread rather than the
        // caller's.
        long version = AntivirusEngine.getInstance(context).impl.patternEngine.load();
        LOG.debug("Pattern version " + version);
        if (version < 0) {
            new ServerHelper(context).callback.onServerCorrupted();
            return;
        }
        // The time is written only after a good load, so a corrupt load leaves the previous check
        // time in place.
        context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE).edit()
                .putLong("last_check_virus_pattern_update_time", System.currentTimeMillis()).apply();
        if (notify) {
            sendNotification();
        }
    }

    private void sendNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist from API 26. Creating a channel that already exists does not reset
        // settings the user changed on it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("antivirus", context.getString(R.string.title_antivirus),
                    NotificationManager.IMPORTANCE_HIGH));
        }
        Intent landingIntent = new Intent(context, LandingActivity.class);
        landingIntent.setAction("jump_feature");
        landingIntent.putExtra("from_ui", "Notification");
        landingIntent.putExtra("to_feature", "virus_db_update");
        // With FLAG_UPDATE_CURRENT, a later update reuses the PendingIntent for this request code
        // with its extras refreshed. Apps targeting Android 12 or later must state mutability,
        // which FLAG_IMMUTABLE does.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 204, landingIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "antivirus")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.title_notification_virus_pattern_updated))
                .setContentText(context.getString(R.string.desc_notification_virus_pattern_updated))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // One id, so a later update replaces the notification.
        manager.notify(191120, builder.build());
    }
}
