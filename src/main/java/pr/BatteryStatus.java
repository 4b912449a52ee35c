package pr;

import android.content.Context;

/**
 * The latest battery level and charging state, as battery.BatteryTracker last read them.
 */
public final class BatteryStatus {
    private static final BatteryStatus INSTANCE = new BatteryStatus();

    public volatile int level = -1;
    public volatile boolean charging;

    public static BatteryStatus getInstance(Context context) {
        return INSTANCE;
    }

    /** Percent 0-100, or -1 before the first reading. */
    public int getBatteryLevel() {
        return level;
    }

    public boolean isCharging() {
        return charging;
    }
}
