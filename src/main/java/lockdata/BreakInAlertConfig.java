package lockdata;

import android.content.Context;
import android.content.SharedPreferences;

import fancy.lib.applock.config.ConfigChangeController;

/**
 * The break-in alert settings in the "app_lock" preferences: whether a wrong unlock takes a photo,
 * after how many wrong entries, and when the user last saw the alerts.
 */
public final class BreakInAlertConfig {
    private static volatile BreakInAlertConfig instance;

    /** The wrong-entry counts the user can choose, in the order of R.array.wrong_password_entries_count. */
    public final int[] entriesCountValues = {1, 2, 3, 5};
    public final Context context;

    private BreakInAlertConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BreakInAlertConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (BreakInAlertConfig.class) {
                if (instance == null) {
                    instance = new BreakInAlertConfig(context);
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs().getBoolean("break_in_alert_enabled", false);
    }

    public void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("break_in_alert_enabled", enabled).apply();
        ConfigChangeController.notifyConfigChanged(ConfigChangeController.CODE_BREAK_IN_ALERT, context);
    }

    /** Wrong entries in a row that take a photo. */
    public int getEntriesCount() {
        return prefs().getInt("wrong_password_entries_count", 2);
    }

    /** Time of the newest alert the user has seen; later ones are shown after the next unlock. */
    public long getLastSeenTime() {
        return prefs().getLong("break_in_alert_last_seen_time", 0);
    }

    public void setLastSeenTime(long time) {
        prefs().edit().putLong("break_in_alert_last_seen_time", time).apply();
    }
}
