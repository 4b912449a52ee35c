package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file that callers read and write with a Context at hand. Reads give
 * the default when the preferences can't be opened; writes are applied asynchronously.
 */
public final class ConfigStore {
    public final String name;

    public ConfigStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? null : prefs.edit();
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    /** Note the argument order: default value before key. */
    public int getInt(Context context, int defaultValue, String key) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getInt(key, defaultValue);
    }

    /** Note the argument order: value before key. */
    public void putInt(Context context, int value, String key) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public long getLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getLong(key, defaultValue);
    }

    public void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public void setLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = prefs(context);
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.putBoolean(key, value);
            editor.apply();
        }
    }
}
