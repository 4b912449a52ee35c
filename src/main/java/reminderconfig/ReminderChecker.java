package reminderconfig;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether reminders can reach the user: the app's notifications are on.
 */
public final class ReminderChecker {
    private ReminderChecker() {
    }

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
