package fancy.lib.main.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import fancy.lib.main.ui.activity.LandingActivity;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

import reminder.PermissionChecker;
import reminderconfig.ReminderChecker;

/**
 * Posts the junk clean reminder when it is on and none was posted in the last day. Its tap opens
 * the app on junk clean (a jump_feature launch).
 */
public final class NotificationReminderJobIntentService extends JobIntentService {
    public static final Logger LOG = new Logger("NotificationReminderJobIntentService");
    public static final int NOTIFICATION_ID = 180908;
    public static final long MIN_INTERVAL = 24 * 60 * 60 * 1000L;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Context context = getApplicationContext();
        if (!ReminderChecker.isEnabled(context) || !PermissionChecker.isJunkCleanReminderEnabled(context)) {
            LOG.debug("Reminder is off");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = prefs.getLong("last_reminder_time", 0L);
        if (now - last < MIN_INTERVAL && now >= last) {
            LOG.debug("Reminded within a day, skip");
            return;
        }
        Intent open = new Intent(context, LandingActivity.class)
                .setAction("jump_feature")
                .putExtra("to_feature", "junk_clean")
                .putExtra("from_ui", "notification_reminder")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "optimization_reminder_important")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.title_junk_clean))
                .setContentText(context.getString(R.string.text_reminder_junk_clean))
                .setContentIntent(content)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());
            prefs.edit().putLong("last_reminder_time", now).apply();
        }
    }
}
