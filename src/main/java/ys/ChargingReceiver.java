/*
 * Registers itself for power connected and disconnected broadcasts when the first listener is
 * added, and unregisters when the last one is removed. Each broadcast becomes one boolean, true
 * only for ACTION_POWER_CONNECTED, and goes to every current listener on the thread that receives
 * it.
 */
package ys;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when a charger is plugged in or out; it is registered with the system only
 * while it has listeners.
 */
public final class ChargingReceiver extends BroadcastReceiver {
    @SuppressLint("StaticFieldLeak")
    private static volatile ChargingReceiver instance;

    private final Context context;
    /**
     * Copy-on-write lets onReceive iterate without the lock while addListener and removeListener
     * change the list under the monitor.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onChargingChanged(boolean charging);
    }

    private ChargingReceiver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ChargingReceiver getInstance(Context context) {
        if (instance == null) {
            synchronized (ChargingReceiver.class) {
                if (instance == null) {
                    instance = new ChargingReceiver(context);
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(Listener listener) {
        // A duplicate add returns here, so each listener is told once per broadcast and the size
        // check below sees 1 only on the first real add.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            context.registerReceiver(this, filter);
        }
    }

    public synchronized void removeListener(Listener listener) {
        // Removing a listener that is absent changes nothing, so unregisterReceiver runs only when
        // a real removal empties the list, one for each registration.
        if (listeners.remove(listener) && listeners.isEmpty()) {
            context.unregisterReceiver(this);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, including ACTION_POWER_DISCONNECTED, gives false.
        boolean charging = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
        for (Listener listener : listeners) {
            listener.onChargingChanged(charging);
        }
    }
}
