package speedtest;

/**
 * The speed test screen as the timer's tick sees it.
 */
public interface SpeedTestView {
    void showSpeed(long bytesPerSecond);
}
