package concurrency;

/**
 * Thread helpers.
 */
public final class CountRange {
    private CountRange() {
    }

    /** Sleeps; an interrupt ends the sleep early and is kept on the thread. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
