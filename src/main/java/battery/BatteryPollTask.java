/*
 * A TimerTask whose every run calls the tracker's poll, which re-reads the sticky battery
 * broadcast and posts any change.
 */
package battery;

import java.util.TimerTask;

/**
 * Re-reads the battery state (every minute).
 */
public final class BatteryPollTask extends TimerTask {
    public final BatteryTracker tracker;

    public BatteryPollTask(BatteryTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.poll();
    }
}
