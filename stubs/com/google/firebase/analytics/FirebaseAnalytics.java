// Stand-in for Firebase Analytics' FirebaseAnalytics (the Analytics service can't be reached here).
// Nothing is sent anywhere: each event is logged and the latest ones are kept in memory, with the
// user properties set so far.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the app's analytics events and user properties.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    /** How many events are kept; older ones are dropped first. */
    private static final int MAX_KEPT = 500;

    private static FirebaseAnalytics instance;

    private final ArrayDeque<Event> events = new ArrayDeque<>();
    private final HashMap<String, String> userProperties = new HashMap<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        if (events.size() == MAX_KEPT) {
            events.removeFirst();
        }
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        events.addLast(new Event(name, copy));
        Log.d(TAG, "Logging event: " + name + ", params: " + copy);
    }

    /** A null value removes the property. */
    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    /** The events kept, oldest first. */
    public synchronized List<Event> loggedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized Map<String, String> userProperties() {
        return new HashMap<>(userProperties);
    }

    /**
     * One logged event.
     */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
