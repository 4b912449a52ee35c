/*
 * Writes the app lock settings into the private "app_lock" SharedPreferences through one
 * process-wide instance. Each setter builds a fresh editor with edit() and commits with apply(),
 * so the value is visible in memory at once and reaches disk in the background.
 */
package app.applock.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes the app lock settings in the "app_lock" preferences (AppLockConfig reads them). The PIN
 * and the pattern arrive hashed.
 */
public final class AppLockPrefs {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile AppLockPrefs instance;

    public final Context context;

    private AppLockPrefs(Context context) {
        // The application context is kept when there is one, so the long-lived singleton does not
        // hold on to an activity passed by the first caller.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used; later arguments are ignored.
     */
    public static AppLockPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockPrefs.class) {
                if (instance == null) {
                    instance = new AppLockPrefs(context);
                }
            }
        }
        return instance;
    }

    private SharedPreferences.Editor edit() {
        return context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit();
    }

    public void setEnabled(boolean enabled) {
        edit().putBoolean("enabled", enabled).apply();
    }

    public void setLockType(int lockType) {
        edit().putInt("lock_type", lockType).apply();
    }

    public void setPatternHash(String hash) {
        edit().putString("pattern_code_hash", hash).apply();
    }

    public void setLockPin(String hash) {
        edit().putString("pin_code_hash", hash).apply();
    }

    /** Set while a forgotten password must be chosen again. */
    public void setResetRequired(boolean required) {
        edit().putBoolean("password_reset_required", required).apply();
    }

    public void setSecurityQuestion(String question, String encryptedAnswer) {
        // Question and answer share one editor, so a single apply writes both together.
        edit().putString("security_question", question).putString("encrypted_security_answer", encryptedAnswer).apply();
    }

    public void setDisguiseLockEnabled(boolean enabled) {
        edit().putBoolean("disguise_enabled", enabled).apply();
    }

    /**
     * Any key goes into the same file, so a caller's key can overwrite one of the named keys
     * above.
     */
    public void setBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public void setRelockMode(int mode) {
        edit().putInt("relock_mode", mode).apply();
    }
}
