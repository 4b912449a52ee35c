/*
 * Reads and writes single values in the app's private "main" SharedPreferences through one shared
 * instance. Each call fetches the preferences from the context it is given, and writes go through
 * apply.
 */
package mo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Switches and values of the app kept in its "main" preferences (e.g. the forced licence refresh).
 */
public final class PreferenceService {
    public static final PreferenceService instance = new PreferenceService();
    private static final String NAME = "main";

    private PreferenceService() {
    }

    public boolean getBool(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Without preferences the default comes back, just as it does for a missing key.
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public void setBool(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            // apply updates the in-memory values at once and writes to disk later, so a getBool
            // right after sees the new value.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /** A null value removes the key. */
    public void setString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
