package monitor;

import java.util.TimerTask;

/**
 * Writes the time of the latest heartbeat, so the next process start can tell how long this one
 * lived.
 */
public final class HeartbeatTask extends TimerTask {
    private final ProcessMonitor monitor;

    public HeartbeatTask(ProcessMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.heartbeatCount++;
        ProcessMonitor.configStore.setLong(monitor.context, "last_heartbeat_time", System.currentTimeMillis());
    }
}
