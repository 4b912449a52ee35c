/*
 * Sets a repeating daily alarm whose broadcast goes to AlarmReceiver, which enqueues the reminder
 * check on NotificationReminderJobIntentService. One ReminderHelper is shared by all callers, and
 * its Reminder uses the helper's application context.
 */
package reminder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import fancy.lib.main.service.NotificationReminderJobIntentService;

/**
 * Schedules the daily optimization reminder: an inexact daily alarm wakes AlarmReceiver, which
 * hands the work to NotificationReminderJobIntentService.
 */
public final class ReminderHelper {
    /**
     * Double-checked locking, with volatile so other threads see the finished instance; the helper
     * keeps the application context, so no activity is held.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ReminderHelper instance;

    public final Context context;
    public final Reminder reminder = new Reminder();

    private ReminderHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ReminderHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ReminderHelper.class) {
                if (instance == null) {
                    instance = new ReminderHelper(context);
                }
            }
        }
        return instance;
    }

    /** Hands the reminder check to the job service. */
    public static void enqueueCheck(Context context) {
        // JobIntentService requires the same job id on every enqueue for one service; 180908 is
        // that id here.
        JobIntentService.enqueueWork(context, NotificationReminderJobIntentService.class, 180908,
                new Intent(context, NotificationReminderJobIntentService.class));
    }

    public final class Reminder {
        /** Sets the daily alarm; setting it again replaces the earlier one. */
        public void schedule() {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager == null) {
                return;
            }
            // The same request code and intent, with FLAG_UPDATE_CURRENT, give back the matching
            // PendingIntent, so AlarmManager replaces the earlier alarm instead of adding a second
            // one. Android 12 and later require a mutability flag, given here as FLAG_IMMUTABLE.
            PendingIntent operation = PendingIntent.getBroadcast(context, 180908, new Intent(context, AlarmReceiver.class),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // First run about an hour from now, then about once a day. The inexact alarm may be
            // shifted by the system, and RTC does not wake a sleeping device, so the alarm can
            // arrive when the device next wakes.
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
                    AlarmManager.INTERVAL_DAY, operation);
        }
    }

    public static final class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            enqueueCheck(context);
        }
    }
}
