package speedtest;

/**
 * What a SpeedTest measured so far, in bytes per second. Written by the test's thread.
 */
public final class SpeedTestResult {
    /** The speed of the running phase. */
    public volatile long speed;
    public volatile long downloadSpeed;
    public volatile long uploadSpeed;
    public volatile boolean uploading;
    /** Set when nothing could be downloaded (no connection or no answer from the test host). */
    public volatile boolean failed;
}
