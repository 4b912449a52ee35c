// Stand-in for Firebase Performance Monitoring's FirebasePerformance (firebase-perf is not served here).
// Nothing is sent anywhere: each stopped Trace is logged and the latest ones are kept in memory.
package com.google.firebase.perf;

import android.util.Log;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects the traces of this process once they stop.
 */
public final class FirebasePerformance {
    private static final String TAG = "FirebasePerformance";
    /** How many stopped traces are kept; older ones are dropped first. */
    private static final int MAX_KEPT = 100;

    private static FirebasePerformance instance;

    private final ArrayDeque<Trace> stopped = new ArrayDeque<>();

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    /** Called by a Trace when it stops. */
    public synchronized void record(Trace trace) {
        if (stopped.size() == MAX_KEPT) {
            stopped.removeFirst();
        }
        stopped.addLast(trace);
        Log.d(TAG, "Trace stopped: " + trace);
    }

    /** The stopped traces kept, oldest first. */
    public synchronized List<Trace> stoppedTraces() {
        return new ArrayList<>(stopped);
    }
}
