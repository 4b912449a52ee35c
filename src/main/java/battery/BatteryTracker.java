package battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.Timer;

import batteryevent.BatteryChargingChangedEvent;
import batteryevent.BatteryPercentEvent;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;

import pr.BatteryStatus;

/**
 * Follows the battery: keeps BatteryStatus current and posts BatteryPercentEvent and
 * BatteryChargingChangedEvent when the level or the charging state changes. The timers re-read
 * the sticky battery broadcast and keep charging statistics.
 */
public final class BatteryTracker {
    public static final Logger LOG = new Logger("BatteryTracker");
    public final Context context;
    public Timer pollTimer;
    public Timer refreshTimer;
    /** Battery temperature in tenths of a degree Celsius, from the last reading. */
    public volatile int temperature;
    /** When charging started (System.currentTimeMillis), 0 while not charging. */
    public volatile long chargingStartTime;
    /** Milliseconds spent charging since the app started. */
    public volatile long chargingDuration;

    public BatteryTracker(Context context) {
        this.context = context;
    }

    public final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            update(intent);
        }
    }

    /** Re-reads the sticky ACTION_BATTERY_CHANGED broadcast. */
    public void poll() {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent != null) {
            update(intent);
        }
    }

    public synchronized void update(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, temperature);
        int percent = level < 0 || scale <= 0 ? -1 : level * 100 / scale;
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        BatteryStatus batteryStatus = BatteryStatus.getInstance(context);
        if (percent >= 0 && percent != batteryStatus.level) {
            batteryStatus.level = percent;
            EventBus.getDefault().post(new BatteryPercentEvent(percent));
        }
        if (charging != batteryStatus.charging) {
            batteryStatus.charging = charging;
            EventBus.getDefault().post(new BatteryChargingChangedEvent(charging));
        }
    }

    /** Adds the time charged since the last tick to chargingDuration. */
    public synchronized void tick() {
        long now = System.currentTimeMillis();
        if (BatteryStatus.getInstance(context).charging) {
            if (chargingStartTime > 0) {
                chargingDuration += now - chargingStartTime;
            }
            chargingStartTime = now;
        } else {
            chargingStartTime = 0;
        }
    }
}
