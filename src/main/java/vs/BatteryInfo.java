package vs;

import android.content.Intent;
import android.os.BatteryManager;

/**
 * One battery reading: the charge in percent and whether the battery is charging.
 */
public final class BatteryInfo {
    public final float percentage;
    public final boolean charging;

    public BatteryInfo(float percentage, boolean charging) {
        this.percentage = percentage;
        this.charging = charging;
    }

    /** Reads an ACTION_BATTERY_CHANGED intent; null when it carries no level. */
    public static BatteryInfo fromIntent(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level < 0 || scale <= 0) {
            return null;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        return new BatteryInfo(level * 100f / scale, charging);
    }
}
