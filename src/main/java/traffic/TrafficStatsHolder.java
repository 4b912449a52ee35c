/*
 * A lazily made singleton whose one snapshot is created with it.
 */
package traffic;

import android.content.Context;

import trafficstats.TrafficStatsSnapshot;

/**
 * The traffic baseline taken at app start.
 */
public final class TrafficStatsHolder {
    private static volatile TrafficStatsHolder instance;

    public final TrafficStatsSnapshot snapshot = new TrafficStatsSnapshot();

    public static TrafficStatsHolder getInstance(Context context) {
        // The volatile read skips the lock once the holder exists; the second check inside the
        // lock stops two threads from both making one.
        if (instance == null) {
            synchronized (TrafficStatsHolder.class) {
                if (instance == null) {
                    instance = new TrafficStatsHolder();
                }
            }
        }
        return instance;
    }
}
