package speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import common.BackgroundExecutors;

import logging.Logger;

/**
 * One measurement: it downloads from the test host for the first half of its time and uploads for
 * the second half, updating {@link #result} as the bytes go, so the screen can show it when its own
 * 15 s timer ends. stop() ends it early.
 */
public final class SpeedTest {
    public static final Logger LOG = new Logger("SpeedTest");
    public static final int TIMEOUT_MS = 5000;

    public final SpeedTestResult result = new SpeedTestResult();
    public final String downloadUrl;
    public final String uploadUrl;
    public volatile boolean stopped;

    public SpeedTest(String downloadUrl, String uploadUrl) {
        this.downloadUrl = downloadUrl;
        this.uploadUrl = uploadUrl;
    }

    /** Runs the measurement on a pool thread; onDone (may be null) runs there when it ends. */
    public void start(long durationMillis, Runnable onDone) {
        BackgroundExecutors.ioPool.execute(() -> {
            run(durationMillis);
            if (onDone != null) {
                onDone.run();
            }
        });
    }

    public void stop() {
        stopped = true;
    }

    void run(long durationMillis) {
        long half = durationMillis / 2;
        try {
            result.downloadSpeed = download(System.currentTimeMillis() + half);
        } catch (IOException e) {
            LOG.warn("Download failed: " + e);
            result.failed = true;
            result.speed = 0;
            return;
        }
        if (stopped || uploadUrl == null) {
            return;
        }
        result.uploading = true;
        result.speed = 0;
        try {
            result.uploadSpeed = upload(System.currentTimeMillis() + durationMillis - half);
        } catch (IOException e) {
            LOG.warn("Upload failed: " + e);
        }
    }

    /** Downloads, again and again if the file ends early, until the deadline; returns bytes/s. */
    private long download(long deadline) throws IOException {
        long start = System.currentTimeMillis();
        long total = 0;
        byte[] buffer = new byte[16 * 1024];
        while (!stopped && System.currentTimeMillis() < deadline) {
            HttpURLConnection connection = open(downloadUrl);
            try (InputStream in = connection.getInputStream()) {
                int n;
                while (!stopped && System.currentTimeMillis() < deadline && (n = in.read(buffer)) > 0) {
                    total += n;
                    result.downloadSpeed = result.speed = speed(total, start);
                }
            } finally {
                connection.disconnect();
            }
        }
        return speed(total, start);
    }

    /** Sends data in one streamed request per round until the deadline; returns bytes/s. */
    private long upload(long deadline) throws IOException {
        long start = System.currentTimeMillis();
        long total = 0;
        byte[] buffer = new byte[16 * 1024];
        while (!stopped && System.currentTimeMillis() < deadline) {
            HttpURLConnection connection = open(uploadUrl);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setChunkedStreamingMode(buffer.length);
            try {
                try (OutputStream out = connection.getOutputStream()) {
                    // One round sends at most 4 MB, so a slow host still answers before the deadline.
                    for (int i = 0; i < 256 && !stopped && System.currentTimeMillis() < deadline; i++) {
                        out.write(buffer);
                        total += buffer.length;
                        result.uploadSpeed = result.speed = speed(total, start);
                    }
                }
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        }
        return speed(total, start);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    static long speed(long bytes, long startMillis) {
        long elapsed = Math.max(1, System.currentTimeMillis() - startMillis);
        return bytes * 1000 / elapsed;
    }
}
