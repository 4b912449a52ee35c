package speedtest;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import util.ResultPair;

/**
 * Runs speed tests against the test host. The host is a setting: the system properties
 * speedtest.download.url and speedtest.upload.url, read into {@link #downloadUrl} and
 * {@link #uploadUrl}, point it at another server (runs and tests use one on this machine).
 */
public final class SpeedTestManager {
    public static volatile SpeedTestManager instance;
    public static volatile String downloadUrl =
            System.getProperty("speedtest.download.url", "https://speed.cloudflare.com/__down?bytes=25000000");
    public static volatile String uploadUrl =
            System.getProperty("speedtest.upload.url", "https://speed.cloudflare.com/__up");
    /** How long start() measures the download. */
    public static final long CHECK_MILLIS = 3000;

    public SpeedTestCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static SpeedTestManager getInstance() {
        if (instance == null) {
            synchronized (SpeedTestManager.class) {
                if (instance == null) {
                    instance = new SpeedTestManager();
                }
            }
        }
        return instance;
    }

    public SpeedTest createTest() {
        return new SpeedTest(downloadUrl, uploadUrl);
    }

    /**
     * Checks the connection with a short download; the callback gets the speed in Mbit/s, or a
     * failure when nothing could be downloaded.
     */
    public void start() {
        SpeedTest test = new SpeedTest(downloadUrl, null);
        // Twice the check time: the download runs for the first half of a test.
        test.start(CHECK_MILLIS * 2, () -> handler.post(() -> {
            SpeedTestCallback current = callback;
            if (current == null) {
                return;
            }
            if (test.result.failed) {
                current.onFailure();
            } else {
                current.onSuccess(new ResultPair(formatMbps(test.result.downloadSpeed), "Mbps"));
            }
        }));
    }

    public static float toMbps(long bytesPerSecond) {
        return bytesPerSecond * 8 / 1000000f;
    }

    public static String formatMbps(long bytesPerSecond) {
        return String.format(Locale.US, "%.1f", toMbps(bytesPerSecond));
    }
}
