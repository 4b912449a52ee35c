/*
 * Holds one FirebasePerformance handle, created lazily with double-checked locking on a volatile
 * field, so every thread's getInstance returns the same object once it is built.
 */
package perf;

import com.google.firebase.perf.FirebasePerformance;

/**
 * Makes sure performance monitoring is up before the start traces.
 */
public final class PerfTracker {
    private static volatile PerfTracker instance;

    public final FirebasePerformance performance;

    private PerfTracker() {
        performance = FirebasePerformance.getInstance();
    }

    public static PerfTracker getInstance() {
        if (instance == null) {
            synchronized (PerfTracker.class) {
                if (instance == null) {
                    instance = new PerfTracker();
                }
            }
        }
        return instance;
    }
}
