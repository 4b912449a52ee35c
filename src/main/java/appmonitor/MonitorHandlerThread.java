package appmonitor;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.applock.listener.AppLockRunnable;

import logging.Logger;

import monitorcallback.ForegroundAppListener;

/**
 * Background thread that checks, every CHECK_INTERVAL_MS, which app is in front (from the usage
 * events of UsageStatsManager, which need usage access) and reports a change to the listener.
 */
public final class MonitorHandlerThread extends HandlerThread {
    public static final Logger LOGGER = Logger.create(MonitorHandlerThread.class);
    public static final long CHECK_INTERVAL_MS = 300L;
    /** How far back the first query looks for the app in front. */
    private static final long FIRST_QUERY_WINDOW_MS = 3600000L;

    private final UsageStatsManager usageStatsManager;
    public String lastPackageName;
    public ForegroundAppListener foregroundAppListener;
    private TaskInfo topTaskInfo;
    private long lastQueryTime;
    private Handler handler;
    private volatile boolean monitoring;

    /** One check; AppLockRunnable's monitor case. */
    private final Runnable checkTask = new AppLockRunnable(this, 8);
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            checkTask.run();
            if (monitoring) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    public MonitorHandlerThread(Context context, ForegroundAppListener listener) {
        super("AppLockMonitor");
        usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        foregroundAppListener = listener;
    }

    public synchronized void startMonitoring() {
        if (handler == null) {
            start();
            handler = new Handler(getLooper());
        }
        if (!monitoring) {
            monitoring = true;
            handler.post(loop);
        }
    }

    public synchronized void stopMonitoring() {
        monitoring = false;
        if (handler != null) {
            handler.removeCallbacks(loop);
        }
    }

    public boolean isMonitoring() {
        return monitoring;
    }

    /** Forgets the last reported app, so the app in front is reported again. */
    public synchronized void reset() {
        lastPackageName = null;
    }

    /** The app whose activity came to the front last, or null when none is known. */
    public synchronized TaskInfo getTopTaskInfo() {
        if (usageStatsManager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // A second of overlap keeps an event at the edge of the last query; one seen twice changes nothing.
        long from = lastQueryTime > 0 ? lastQueryTime - 1000L : now - FIRST_QUERY_WINDOW_MS;
        UsageEvents events = usageStatsManager.queryEvents(from, now);
        if (events != null) {
            UsageEvents.Event event = new UsageEvents.Event();
            while (events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND
                        && (topTaskInfo == null || event.getTimeStamp() >= topTaskInfo.timestamp)) {
                    topTaskInfo = new TaskInfo(event.getPackageName(), event.getClassName(), event.getTimeStamp());
                }
            }
        }
        lastQueryTime = now;
        return topTaskInfo;
    }
}
