package virusscan;

import fancy.lib.common.avengine.model.ScanResult;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Passes a file scan on to the scan callback, collects the paths of the files found infected and
 * releases the waiting thread when the scan ends.
 */
public final class FileScanListener {
    public final FileScanRunner runner;
    public final ScanCallback callback;
    public final CountDownLatch latch;
    public final ArrayList<String> infectedPaths;

    public FileScanListener(FileScanRunner runner, ScanCallback callback, CountDownLatch latch, ArrayList<String> infectedPaths) {
        this.runner = runner;
        this.callback = callback;
        this.latch = latch;
        this.infectedPaths = infectedPaths;
    }

    public void onStart(int total) {
        callback.onScanStart(ScanCallback.TYPE_FILE, total);
    }

    /** result is null for a file the pattern list does not name. */
    public void onFileScanned(int scanned, int total, String path, ScanResult result) {
        callback.onScanProgress(ScanCallback.TYPE_FILE, scanned, total, path);
        if (result != null && result.score > 6) {
            infectedPaths.add(path);
            callback.onThreatFound(ScanCallback.TYPE_FILE, path, result);
        }
    }

    public void onFinish() {
        callback.onScanFinished(ScanCallback.TYPE_FILE);
        latch.countDown();
    }
}
