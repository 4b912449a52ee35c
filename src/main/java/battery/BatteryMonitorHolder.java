/*
 * Builds the BatteryTracker on the application context rather than the given one, so the tracker
 * never holds an activity.
 */
package battery;

import android.content.Context;

/**
 * Holds the app-wide battery tracker.
 */
public final class BatteryMonitorHolder {
    public static volatile BatteryMonitorHolder instance;

    public final BatteryTracker tracker;

    public BatteryMonitorHolder(Context context) {
        this.tracker = new BatteryTracker(context.getApplicationContext());
    }
}
