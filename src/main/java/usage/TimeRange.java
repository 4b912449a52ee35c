package usage;

/**
 * A span of time during which something was in use.
 */
public final class TimeRange {
    public final long startMillis;
    public final long durationMillis;

    public TimeRange(long startMillis, long durationMillis) {
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
    }
}
