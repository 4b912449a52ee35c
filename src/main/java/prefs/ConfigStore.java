/*
 * Wraps one private SharedPreferences file, named at construction, in typed getters and setters
 * that take a Context on every call rather than holding one. Each getter returns its default when
 * the key is absent. Each setter opens its own editor and applies only that key, so two puts are
 * two separate asynchronous commits.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file that callers read and write with a Context at hand. Writes are
 * applied asynchronously.
 */
public final class ConfigStore {
    public final String name;

    public ConfigStore(String name) {
        this.name = name;
    }

    /**
     * Looked up on every call instead of cached; Android returns the same instance for the same
     * name within a process, so every store built with this name sees the same data.
     */
    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor(Context context) {
        return prefs(context).edit();
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public void putString(Context context, String key, String value) {
        editor(context).putString(key, value).apply();
    }

    /** Note the argument order: default value before key. */
    public int getInt(Context context, int defaultValue, String key) {
        return prefs(context).getInt(key, defaultValue);
    }

    /** Note the argument order: value before key. */
    public void putInt(Context context, int value, String key) {
        editor(context).putInt(key, value).apply();
    }

    public long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public void putLong(Context context, String key, long value) {
        editor(context).putLong(key, value).apply();
    }

    /**
     * Same write as putLong, under another name.
     */
    public void setLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public void setBoolean(Context context, String key, boolean value) {
        editor(context).putBoolean(key, value).apply();
    }
}
