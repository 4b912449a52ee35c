package battery;

import java.util.TimerTask;

import pr.BatteryStatus;

/**
 * While charging, follows the level and charging time every second.
 */
public final class BatteryRefreshTask extends TimerTask {
    public final BatteryTracker tracker;

    public BatteryRefreshTask(BatteryTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (BatteryStatus.getInstance(tracker.context).charging) {
            tracker.tick();
            tracker.poll();
        }
    }
}
