/*
 * Keeps a process-wide record of the default network. After start() registers a callback,
 * capability changes set connected and wifi, and a lost network clears both. The flags are
 * volatile, so other threads see the callback's latest write. Before start(), or when no
 * ConnectivityManager exists, both flags stay false.
 */
package network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import logging.Logger;

/**
 * Watches the default network and keeps whether it is connected and whether it is Wi-Fi.
 */
public final class NetworkHelper {
    public static final Logger LOG = new Logger("NetworkHelper");
    @SuppressLint("StaticFieldLeak")
    private static volatile NetworkHelper instance;

    public final Context context;
    public volatile boolean connected;
    public volatile boolean wifi;
    private boolean started;

    private NetworkHelper(Context context) {
        // The application context is kept so the static instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static NetworkHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    instance = new NetworkHelper(context);
                }
            }
        }
        return instance;
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        // Set only after the manager is found, so a failed start can be retried; a later start()
        // after a success registers nothing.
        started = true;
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                connected = true;
                // Any capability report means a network is up; Wi-Fi is read from the same
                // capabilities.
                wifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }

            @Override
            public void onLost(Network network) {
                connected = false;
                wifi = false;
                LOG.debug("Network lost");
            }
        });
    }
}
