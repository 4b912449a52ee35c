package utils;

import java.util.function.Supplier;

import logging.Logger;

/**
 * Waits on a thread of its own for a permission the user was sent to grant: the check is asked up
 * to {@link #MAX_CHECKS} times, {@link #INTERVAL_MILLIS} apart, since the system may apply the
 * grant a moment after the user is back. onGranted or onDenied runs once, then onFinish.
 */
public final class ScanTask extends Thread {
    public static final Logger LOG = Logger.create(ScanTask.class);
    public static final int MAX_CHECKS = 10;
    public static final long INTERVAL_MILLIS = 200;

    public final Supplier granted;
    public final Runnable onGranted;
    public final Runnable onDenied;
    public final Runnable onFinish;

    public ScanTask(Supplier granted, Runnable onGranted, Runnable onDenied, Runnable onFinish) {
        this.granted = granted;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.onFinish = onFinish;
    }

    @Override
    public void run() {
        try {
            for (int i = 0; i < MAX_CHECKS; i++) {
                if (Boolean.TRUE.equals(granted.get())) {
                    onGranted.run();
                    return;
                }
                if (i < MAX_CHECKS - 1) {
                    Thread.sleep(INTERVAL_MILLIS);
                }
            }
            LOG.debug("Permission not granted");
            onDenied.run();
        } catch (InterruptedException e) {
            LOG.warn("Permission check interrupted");
        } finally {
            onFinish.run();
        }
    }
}
