package stats;

/**
 * Usage statistics are folded record by record into one result.
 */
public final class StatsAggregator {
    private StatsAggregator() {
    }

    /** One fold step: adds an item to the running result and returns the result. */
    public interface Accumulator {
        Object apply(Object result, Object item);
    }
}
