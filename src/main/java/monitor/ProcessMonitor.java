package monitor;

import android.content.Context;

import logging.Logger;
import prefs.ConfigStore;

/**
 * Tracks how long the app process lives: the start time and count of each process, a heartbeat
 * time written every minute ({@link HeartbeatTask}), and a daily summary ({@link DailyTask}).
 */
public final class ProcessMonitor {
    public static final Logger logger = new Logger("ProcessMonitor");
    public static final ConfigStore configStore = new ConfigStore("process_monitor");
    public static volatile ProcessMonitor instance;

    public final Context context;
    public volatile boolean started;
    public volatile int heartbeatCount;

    public ProcessMonitor(Context context) {
        this.context = context.getApplicationContext();
    }
}
