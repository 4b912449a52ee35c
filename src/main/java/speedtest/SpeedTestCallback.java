package speedtest;

import util.ResultPair;

/**
 * Result of SpeedTestManager's connection check, on the main thread: the speed and its unit, or a
 * failure when nothing could be downloaded.
 */
public interface SpeedTestCallback {
    void onSuccess(ResultPair speedWithUnit);

    void onFailure();
}
