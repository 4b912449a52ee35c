/*
 * Keeps the latest total and available bytes of the data partition in volatile fields that other
 * threads read. Each onStorageChanged call stamps a new start time and spawns a daemon loop that
 * samples, then sleeps five minutes. The loop repeats only while started is true and its stamp is
 * still current. If started is false, a new thread ends without sampling.
 */
package app.storagemonitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import logging.Logger;

/**
 * Samples the internal storage's total and free size every five minutes once started. A storage
 * event starts a new sampling thread; older threads see the newer start time and end.
 */
public final class StorageMonitor {
    public static final Logger LOG = new Logger("StorageMonitor");
    private static final long INTERVAL = 5 * 60 * 1000L;
    @SuppressLint("StaticFieldLeak")
    private static volatile StorageMonitor instance;

    public final Context context;
    public volatile boolean started;
    public volatile long monitorStartTime;
    public volatile long totalSize;
    public volatile long freeSize;

    private StorageMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StorageMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageMonitor.class) {
                if (instance == null) {
                    instance = new StorageMonitor(context);
                }
            }
        }
        return instance;
    }

    public void sample() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        totalSize = stat.getTotalBytes();
        freeSize = stat.getAvailableBytes();
    }

    /** Called on a storage event: samples at once on a fresh thread. */
    public void onStorageChanged() {
        // The stamp is written before the thread starts, so the new thread sees its own value as
        // current. Any older thread finds a mismatch at its next check, after its sleep, and ends.
        monitorStartTime = SystemClock.elapsedRealtime();
        new MonitorThread(monitorStartTime).start();
    }

    public final class MonitorThread extends Thread {
        private final long startTime;

        public MonitorThread(long startTime) {
            super("StorageMonitor");
            this.startTime = startTime;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (started && startTime == monitorStartTime) {
                try {
                    sample();
                } catch (IllegalArgumentException e) {
                    LOG.error("Fail to read storage size", e);
                }
                try {
                    Thread.sleep(INTERVAL);
                } catch (InterruptedException e) {
                    // An interrupt ends this loop at once, whatever the current stamp is.
                    return;
                }
            }
        }
    }
}
