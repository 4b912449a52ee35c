/*
 * init, setUserProperties and sendEvent all reach the service through the synchronized
 * analytics(), which makes the instance on its first call from any thread. Each property pair is
 * passed to the collector, and only a true result sends it. sendEvent copies the map into a Bundle
 * before logging.
 */
package track;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Map;

import properties.UserPropertiesCollector;

/**
 * Sends events and user properties to Firebase Analytics. A user property goes out only when its
 * value differs from the one sent before.
 */
public final class FirebaseEventTrackHandler implements TrackHandler {
    public final Context context;
    public final UserPropertiesCollector collector;
    /**
     * Null until analytics() first runs; it is read and written only under this object's lock.
     */
    private FirebaseAnalytics analytics;

    public FirebaseEventTrackHandler(Context context, UserPropertiesCollector collector) {
        this.context = context;
        this.collector = collector;
    }

    private synchronized FirebaseAnalytics analytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        return analytics;
    }

    @Override
    public void init(Context context) {
        analytics();
    }

    @Override
    public void setUserProperties(List<Pair<String, String>> properties) {
        for (Pair<String, String> property : properties) {
            // Pairs are checked one by one, so a filtered pair does not stop the rest.
            if (collector.collect(property.first, property.second)) {
                analytics().setUserProperty(property.first, property.second);
            }
        }
    }

    @Override
    public void sendEvent(String name, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                // Firebase takes numbers as long or double, everything else as text.
                if (value instanceof Integer || value instanceof Long || value instanceof Short
                        || value instanceof Byte) {
                    // E.g. Integer 7 goes in as long 7, Float 1.5f as double 1.5, and Boolean true
                    // as the text "true". Null values, and a null map, add nothing.
                    bundle.putLong(entry.getKey(), ((Number) value).longValue());
                } else if (value instanceof Number) {
                    bundle.putDouble(entry.getKey(), ((Number) value).doubleValue());
                } else if (value != null) {
                    bundle.putString(entry.getKey(), value.toString());
                }
            }
        }
        analytics().logEvent(name, bundle);
    }
}
