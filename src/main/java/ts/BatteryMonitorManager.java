package ts;

import android.content.Context;

import us.BatteryMonitor;
import us.BatteryStateListener;
import ys.ChargingReceiver;

/**
 * The process-wide BatteryMonitor; removing its last listener also stops the charger watch.
 */
public final class BatteryMonitorManager {
    private static volatile BatteryMonitorManager instance;

    public final BatteryMonitor batteryMonitor;

    private BatteryMonitorManager(Context context) {
        this.batteryMonitor = new BatteryMonitor(context);
    }

    public static BatteryMonitorManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryMonitorManager.class) {
                if (instance == null) {
                    instance = new BatteryMonitorManager(context);
                }
            }
        }
        return instance;
    }

    public void removeListener(BatteryStateListener listener) {
        // A listener added more than once is removed once per call, as it was added.
        if (batteryMonitor.listeners.remove(listener) && batteryMonitor.listeners.isEmpty()) {
            ChargingReceiver.getInstance(batteryMonitor.context).removeListener(batteryMonitor.chargingListener);
        }
    }
}
