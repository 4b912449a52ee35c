/*
 * getBatteryInfo fills one BatteryInfo from the sticky ACTION_BATTERY_CHANGED intent. It turns the
 * raw health, status and plug codes into localized strings through the three label lookups. It
 * takes the charge figures from BatteryManager's charge counter. When no sticky broadcast is
 * returned, an empty intent is read instead, so each extra falls back to its default: level 0,
 * unknown labels and battery as the power source.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Reads the battery's state from the system's sticky battery broadcast and BatteryManager.
 */
public final class BatteryHelper {

    /** The battery as the device screen shows it; capacities in mAh, voltage in mV, °C. */
    public static final class BatteryInfo {
        public int level;
        public String health;
        /** The charge the battery holds now. */
        public int capacity;
        /** The charge the battery holds when full. */
        public int remainingCapacity;
        public int voltage;
        public float temperature;
        public String technology;
        public String status;
        public String powerSource;
    }

    public static BatteryInfo getBatteryInfo(Context context) {
        // Registering a null receiver only returns the current sticky broadcast; nothing is
        // subscribed.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        }
        BatteryInfo info = new BatteryInfo();
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Converts the level to a percent of scale; for example level 45 with scale 50 gives 90. A
        // scale of 0 or less gives 0, which avoids dividing by zero.
        info.level = scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        info.health = context.getString(healthLabel(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)));
        info.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        // The extra is given in tenths of a degree, so 312 becomes 31.2.
        info.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        info.technology = technology == null || technology.isEmpty() ? context.getString(R.string.unknown) : technology;
        info.status = context.getString(statusLabel(intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)));
        info.powerSource = context.getString(powerSourceLabel(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // The charge counter is in microampere-hours; it is 0 when the battery service is
        // unavailable.
        int chargeCounter = batteryManager == null ? 0 : batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        // When the counter is 0 or negative, capacity and remainingCapacity both stay 0.
        if (chargeCounter > 0) {
            // Converts µAh to mAh: 2,400,000 becomes 2400. The full charge is then scaled up from
            // the level, so 2400 mAh at 60% gives 4000 mAh. A level of 0 leaves the full charge at
            // 0.
            info.capacity = chargeCounter / 1000;
            info.remainingCapacity = info.level > 0 ? info.capacity * 100 / info.level : 0;
        }
        return info;
    }

    /**
     * Maps a battery health code to a string resource; any code not listed, unknown included,
     * shows as unknown.
     */
    static int healthLabel(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return R.string.text_battery_health_good;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return R.string.text_battery_health_overheat;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return R.string.text_battery_health_dead;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return R.string.text_battery_health_over_voltage;
            case BatteryManager.BATTERY_HEALTH_COLD:
                return R.string.text_battery_health_cold;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return R.string.text_battery_health_failure;
            default:
                return R.string.unknown;
        }
    }

    /**
     * Charging, discharging, not charging and full get their own labels; any other status shows as
     * unknown.
     */
    static int statusLabel(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return R.string.text_battery_charging;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return R.string.text_battery_discharging;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return R.string.text_battery_not_charging;
            case BatteryManager.BATTERY_STATUS_FULL:
                return R.string.text_battery_full;
            default:
                return R.string.unknown;
        }
    }

    /**
     * Only the exact AC, USB or wireless codes get their own label; 0 (unplugged) and any other
     * value show as battery.
     */
    static int powerSourceLabel(int plugged) {
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return R.string.text_power_source_ac;
            case BatteryManager.BATTERY_PLUGGED_USB:
                return R.string.text_power_source_usb;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return R.string.text_power_source_wireless;
            default:
                return R.string.text_power_source_battery;
        }
    }
}
