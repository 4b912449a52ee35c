// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf is not served here): a named,
// timed span with attributes and counters, all in memory. A stopped trace goes to FirebasePerformance.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.session.SessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * One timed span: start, then stop once; attributes and metrics may be set at any time.
 */
public final class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMillis = -1L;
    private long stopMillis = -1L;
    private String sessionId;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public String getName() {
        return name;
    }

    /** Starts the clock; a second start is ignored. */
    public synchronized void start() {
        if (startMillis >= 0L) {
            Log.w(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startMillis = SystemClock.elapsedRealtime();
        sessionId = SessionManager.getInstance().sessionId();
    }

    /** Stops the clock and hands the trace to FirebasePerformance; a trace not started or already stopped is left as it is. */
    public synchronized void stop() {
        if (startMillis < 0L) {
            Log.w(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        if (stopMillis >= 0L) {
            Log.w(TAG, "Trace '" + name + "' has already stopped, should not stop again!");
            return;
        }
        stopMillis = SystemClock.elapsedRealtime();
        FirebasePerformance.getInstance().record(this);
    }

    /** The time between start and stop in milliseconds, or -1 until the trace has stopped. */
    public synchronized long getDurationMillis() {
        return stopMillis < 0L ? -1L : stopMillis - startMillis;
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        Long current = metrics.get(metricName);
        metrics.put(metricName, (current == null ? 0L : current) + incrementBy);
    }

    /** The metric's value, 0 when it was never set. */
    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0L : value;
    }

    @Override
    public synchronized String toString() {
        return "Trace{name='" + name + "', durationMillis=" + getDurationMillis() + ", session=" + sessionId
                + ", attributes=" + attributes + ", metrics=" + metrics + '}';
    }
}
