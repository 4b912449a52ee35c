package trafficstats;

/**
 * Total network bytes since boot at one moment (SystemClock.elapsedRealtime).
 */
public final class TrafficStatsSnapshot {
    public volatile long rxBytes;
    public volatile long txBytes;
    public volatile long sampleTime;

}
