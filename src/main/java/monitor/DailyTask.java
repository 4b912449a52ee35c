package monitor;

import android.content.Context;

import java.util.HashMap;
import java.util.TimerTask;

import analytics.AnalyticsTracker;
import prefs.ConfigStore;

/**
 * Once a day: reports the process starts counted since the last report and the lifetime of the
 * previous process, then starts a new count.
 */
public final class DailyTask extends TimerTask {
    private final ProcessMonitor monitor;

    public DailyTask(ProcessMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        ConfigStore store = ProcessMonitor.configStore;
        Context context = monitor.context;
        HashMap<String, Object> params = new HashMap<>();
        params.put("process_start_count", store.getLong(context, "process_start_count", 0L));
        params.put("last_process_alive_duration", store.getLong(context, "last_process_alive_duration", 0L));
        ProcessMonitor.logger.debug("Daily process report: " + params);
        AnalyticsTracker.getInstance().sendEvent("process_daily_report", params);
        // The count that includes this process starts again from 1.
        store.setLong(context, "process_start_count", 1L);
    }
}
