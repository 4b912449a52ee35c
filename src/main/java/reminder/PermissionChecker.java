/*
 * Reads two reminder switches from the "notification_reminder" preferences. A switch that was
 * never written counts as on, so each reminder stays enabled until its key is stored as false.
 */
package reminder;

import android.content.Context;

/**
 * Reminder switches whose stored value defaults to on.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean isJunkCleanReminderEnabled(Context context) {
        return context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
                .getBoolean("remind_junk_clean_enabled", true);
    }

    public static boolean isMediaCompressReminderEnabled(Context context) {
        return context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)
                .getBoolean("remind_media_compress_enabled", true);
    }
}
