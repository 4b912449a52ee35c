package exitreminder;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides whether leaving the main screen first shows the exit reminder, and for which feature.
 * The features take turns. Once the user has left through the reminder, it shows again only a
 * day after it was last shown.
 */
public final class ExitReminderController {
    /** Reminder types, each a feature that ExitReminderTryClickListener opens. */
    public static final int[] TYPES = {3, 4, 6, 7, 9, 10, 13};
    private static final long MIN_INTERVAL = 24 * 60 * 60 * 1000L;
    private static final ExitReminderController INSTANCE = new ExitReminderController();

    public static ExitReminderController getInstance() {
        return INSTANCE;
    }

    public static String getTypeName(int type) {
        switch (type) {
            case 3:
                return "JunkClean";
            case 4:
                return "Antivirus";
            case 6:
                return "WifiSecurity";
            case 7:
                return "NetworkTraffic";
            case 9:
                return "BatteryInfo";
            case 10:
                return "RecentApps";
            case 13:
                return "SecureBrowser";
            default:
                return "Unknown";
        }
    }

    /**
     * @return the type to remind of now, or -1 for none
     */
    public int pickType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (prefs.getBoolean("should_care_time_to_show_exit_reminder", false)) {
            long last = prefs.getLong("last_show_exit_reminder_time", 0L);
            long elapsed = System.currentTimeMillis() - last;
            if (elapsed >= 0 && elapsed < MIN_INTERVAL) {
                return -1;
            }
        }
        return TYPES[prefs.getInt("exit_reminder_index", 0) % TYPES.length];
    }

    /** Records that the reminder was shown, and moves on to the next feature. */
    public void markShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        prefs.edit()
                .putLong("last_show_exit_reminder_time", System.currentTimeMillis())
                .putInt("exit_reminder_index", (prefs.getInt("exit_reminder_index", 0) + 1) % TYPES.length)
                .apply();
    }
}
