package us;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vs.BatteryInfo;
import ys.ChargingReceiver;

/**
 * Reads the battery state and hands each reading to its listeners; while it has listeners, a
 * charger plugged in or out triggers a new reading (chargingListener on the ChargingReceiver).
 */
public final class BatteryMonitor {
    public final Context context;
    public final List<BatteryStateListener> listeners = new CopyOnWriteArrayList<>();
    public volatile BatteryInfo latestBatteryInfo;
    public final ChargingReceiver.Listener chargingListener = charging -> refreshBatteryStatus();

    public BatteryMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Reads the sticky battery broadcast and, when it holds a reading, tells every listener. */
    public void refreshBatteryStatus() {
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        BatteryInfo info = intent == null ? null : BatteryInfo.fromIntent(intent);
        if (info == null) {
            return;
        }
        latestBatteryInfo = info;
        for (BatteryStateListener listener : listeners) {
            listener.onBatteryStateChanged(info);
        }
    }
}
