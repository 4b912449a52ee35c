/*
 * Static getters over the private "app_lock" preferences, each returning a default when its key is
 * absent: disabled, not set up, pattern lock, relock on leave, vibration and new-app
 * recommendation on, and the other options off. getRelockDelayAfterScreenOff turns the stored
 * relock mode into a delay in milliseconds.
 */
package applockconfig;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app lock settings in the "app_lock" preferences. AppLockPrefs writes them.
 */
public final class AppLockConfig {
    public static final String PREFS = "app_lock";

    /** Lock types. */
    public static final int LOCK_TYPE_PATTERN = 1;
    public static final int LOCK_TYPE_PIN = 2;

    /** Relock modes: when the app leaves the screen, or a delay after the screen goes off. */
    public static final int RELOCK_ON_LEAVE = 0;
    public static final int RELOCK_ON_SCREEN_OFF = 1;
    public static final int RELOCK_1_MIN_AFTER_SCREEN_OFF = 2;
    public static final int RELOCK_5_MIN_AFTER_SCREEN_OFF = 3;

    private AppLockConfig() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("enabled", false);
    }

    public static boolean isInited(Context context) {
        return prefs(context).getBoolean("inited", false);
    }

    public static int getLockType(Context context) {
        // Without a stored lock type, the pattern lock is assumed.
        return prefs(context).getInt("lock_type", LOCK_TYPE_PATTERN);
    }

    public static String getPinHash(Context context) {
        // Null until a PIN hash has been stored.
        return prefs(context).getString("pin_code_hash", null);
    }

    public static String getPatternHash(Context context) {
        // Null until a pattern hash has been stored.
        return prefs(context).getString("pattern_code_hash", null);
    }

    public static String getSecurityQuestion(Context context) {
        return prefs(context).getString("security_question", null);
    }

    public static int getRelockMode(Context context) {
        // Stored values are the four RELOCK constants, 0 to 3.
        return prefs(context).getInt("relock_mode", RELOCK_ON_LEAVE);
    }

    /** Milliseconds from screen off to relock for the current mode; -1 when screen off does not relock. */
    public static long getRelockDelayAfterScreenOff(Context context) {
        // For example, mode 2 gives 60000 ms and mode 3 gives 300000 ms; mode 0 or any unknown
        // value falls to the default and gives -1.
        switch (getRelockMode(context)) {
            case RELOCK_ON_SCREEN_OFF:
                return 0;
            case RELOCK_1_MIN_AFTER_SCREEN_OFF:
                return 60000L;
            case RELOCK_5_MIN_AFTER_SCREEN_OFF:
                return 300000L;
            default:
                return -1;
        }
    }

    public static boolean isHidePatternPath(Context context) {
        return prefs(context).getBoolean("hide_pattern_path", false);
    }

    public static boolean isRandomPasswordKeyboard(Context context) {
        return prefs(context).getBoolean("random_password_keyboard_enabled", false);
    }

    public static boolean isVibrationFeedbackEnabled(Context context) {
        // Unlike the other options, vibration feedback is on unless turned off.
        return prefs(context).getBoolean("vibration_feedback_enabled", true);
    }

    public static boolean isFingerprintUnlockEnabled(Context context) {
        return prefs(context).getBoolean("fingerprint_unlock_enabled", false);
    }

    public static boolean isRecommendToLockNewAppEnabled(Context context) {
        // Recommending new apps to lock is on by default.
        return prefs(context).getBoolean("recommend_to_lock_new_app_enabled", true);
    }

    public static boolean isDisguiseLockEnabled(Context context) {
        return prefs(context).getBoolean("disguise_enabled", false);
    }
}
