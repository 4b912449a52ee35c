package battery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

/**
 * The battery as the widgets show it: level, charging state and the time estimates. Every read
 * takes the current sticky battery broadcast. Time estimates fall back to typical rates when the
 * device reports neither a charge time nor its charge and current.
 */
public final class BatteryInfoManager {
    /** A full battery is taken to last this long when the device gives nothing better. */
    public static final long DEFAULT_MILLIS_PER_PERCENT_USAGE = 15 * 60 * 1000L;
    /** A charge from empty is taken to last this long when the device gives nothing better. */
    public static final long DEFAULT_MILLIS_PER_PERCENT_CHARGING = 72 * 1000L;

    @SuppressLint("StaticFieldLeak")
    private static volatile BatteryInfoManager instance;

    public final Context context;
    /** Estimated time the battery lasts from now, in milliseconds, as of the last read. */
    public long usageTimeLeft;

    private BatteryInfoManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static BatteryInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryInfoManager.class) {
                if (instance == null) {
                    instance = new BatteryInfoManager(context);
                }
            }
        }
        instance.usageTimeLeft = instance.estimateUsageTimeLeft();
        return instance;
    }

    private Intent batteryIntent() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Level in percent (0 to 100); 0 when unknown. */
    public float getBatteryLevel() {
        Intent intent = batteryIntent();
        if (intent == null) {
            return 0f;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? 0f : level * 100f / scale;
    }

    public boolean isCharging() {
        Intent intent = batteryIntent();
        int status = intent == null ? BatteryManager.BATTERY_STATUS_UNKNOWN
                : intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Time until full, in milliseconds. */
    public long getChargingTimeLeft() {
        if (Build.VERSION.SDK_INT >= 28) {
            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            long remaining = manager == null ? -1 : manager.computeChargeTimeRemaining();
            if (remaining >= 0) {
                return remaining;
            }
        }
        return (long) ((100f - getBatteryLevel()) * DEFAULT_MILLIS_PER_PERCENT_CHARGING);
    }

    /** Remaining charge over the present drain when the device reports both, else the typical rate. */
    private long estimateUsageTimeLeft() {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager != null) {
            long chargeMicroAmpHours = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            long currentMicroAmps = Math.abs(manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW));
            if (chargeMicroAmpHours > 0 && chargeMicroAmpHours != Long.MIN_VALUE && currentMicroAmps > 0
                    && currentMicroAmps != Long.MIN_VALUE) {
                return chargeMicroAmpHours * 3600L * 1000L / currentMicroAmps;
            }
        }
        return (long) (getBatteryLevel() * DEFAULT_MILLIS_PER_PERCENT_USAGE);
    }
}
