/*
 * A TimerTask whose every run calls tick, adding the time charged since the previous run to
 * chargingDuration.
 */
package battery;

import java.util.TimerTask;

/**
 * Counts charging time (every minute).
 */
public final class BatteryTickTask extends TimerTask {
    public final BatteryTracker tracker;

    public BatteryTickTask(BatteryTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.tick();
    }
}
