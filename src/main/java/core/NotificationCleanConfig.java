/*
 * Reads and writes the notification cleaner's on/off flag in the private "notification_clean"
 * preferences file.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The notification cleaner's on/off switch, in the "notification_clean" preferences.
 */
public final class NotificationCleanConfig {
    private NotificationCleanConfig() {
    }

    /**
     * Reports off when the flag was never stored, since false is the default.
     */
    public static boolean isEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        return prefs != null && prefs.getBoolean("notification_clean_enabled", false);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so a following
     * isEnabled already sees the new value.
     */
    public static void setEnabled(Context context, boolean enabled) {
        SharedPreferences prefs = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putBoolean("notification_clean_enabled", enabled).apply();
        }
    }
}
