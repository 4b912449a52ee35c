// Stand-in for Firebase Remote Config's get-parameter handler (firebase-config is not served here): a
// value is read from the activated container, then from the in-app defaults.
package cl;

import android.util.Log;

import com.google.firebase.remoteconfig.internal.b_2;

import java.util.regex.Pattern;

import configcache.RemoteConfigSnapshot;

import org.json.JSONException;

/**
 * Reads parameter values in Firebase's order: activated, then defaults.
 */
public final class RemoteConfigCache {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final RemoteConfigSnapshot activeSnapshot;
    public final RemoteConfigSnapshot defaultsSnapshot;

    public RemoteConfigCache(RemoteConfigSnapshot activeSnapshot, RemoteConfigSnapshot defaultsSnapshot) {
        this.activeSnapshot = activeSnapshot;
        this.defaultsSnapshot = defaultsSnapshot;
    }

    /**
     * A parameter value and where it came from (one of the VALUE_SOURCE_ constants).
     */
    public static final class Value {
        public final String value;
        public final int source;

        public Value(String value, int source) {
            this.value = value;
            this.source = source;
        }
    }

    /**
     * @return the key's text in the snapshot's container, or null.
     */
    public static String getString(RemoteConfigSnapshot snapshot, String key) {
        b_2 container = snapshot.getContainer();
        if (container == null) {
            return null;
        }
        try {
            return container.b.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public Value getValue(String key) {
        String active = getString(activeSnapshot, key);
        if (active != null) {
            notifyListeners(key, activeSnapshot.getContainer());
            return new Value(active, VALUE_SOURCE_REMOTE);
        }
        String defaults = getString(defaultsSnapshot, key);
        if (defaults != null) {
            return new Value(defaults, VALUE_SOURCE_DEFAULT);
        }
        logMissingValue(key, "FirebaseRemoteConfigValue");
        return new Value("", VALUE_SOURCE_STATIC);
    }

    /**
     * Firebase reports each read of an activated value to its personalization listeners. The
     * containers of this stand-in carry no personalization data, so there is nothing to report.
     */
    public void notifyListeners(String key, b_2 container) {
    }

    public static void logMissingValue(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
