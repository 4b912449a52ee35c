package battery;

import java.util.TimerTask;

/**
 * Checks the battery temperature (every minute) and logs when it is above 45 degrees.
 */
public final class BatteryCheckTask extends TimerTask {
    public final BatteryTracker tracker;

    public BatteryCheckTask(BatteryTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.temperature > 450) {
            BatteryTracker.LOG.debug("Battery is hot: " + tracker.temperature / 10f);
        }
    }
}
