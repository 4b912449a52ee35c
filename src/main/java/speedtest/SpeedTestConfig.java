package speedtest;

/**
 * The speed test screen as the test's start task sees it.
 */
public interface SpeedTestConfig {
    void onSpeedTestStarted();
}
