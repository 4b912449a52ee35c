// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics is not served here).
// Nothing is sent anywhere: each recorded exception is logged and the latest ones are kept in memory.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the non-fatal exceptions that the app reports.
 */
public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    /** How many reports are kept; older ones are dropped first. */
    private static final int MAX_KEPT = 100;

    private static FirebaseCrashlytics instance;

    private final ArrayDeque<Throwable> recorded = new ArrayDeque<>();
    private boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null Throwable was passed to recordException. Ignoring.");
            return;
        }
        if (recorded.size() == MAX_KEPT) {
            recorded.removeFirst();
        }
        recorded.addLast(throwable);
        Log.w(TAG, "Non-fatal recorded (collection " + (collectionEnabled ? "on" : "off") + ")", throwable);
    }

    /** The exceptions kept, oldest first. */
    public synchronized List<Throwable> recordedExceptions() {
        return new ArrayList<>(recorded);
    }
}
