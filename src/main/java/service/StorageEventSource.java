/*
 * Sends storage broadcasts on to registered listeners. It is one instance for the process, built
 * on the application context. The first addListener registers a single receiver for storage low
 * and okay, and for media mounted, removed and unmounted. Every broadcast it gets calls each
 * listener's onStorageChanged.
 */
package service;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when storage is mounted, removed or runs low or okay again.
 */
public final class StorageEventSource {

    public interface Listener {
        void onStorageChanged();
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile StorageEventSource instance;

    public final Context context;
    /**
     * A copy-on-write list lets onReceive go through the listeners while another thread adds one.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    private StorageEventSource(Context context) {
        this.context = context.getApplicationContext();
    }

    public static StorageEventSource getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageEventSource.class) {
                if (instance == null) {
                    instance = new StorageEventSource(context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two first calls can't both register the receiver.
     */
    public synchronized void addListener(Listener listener) {
        // addIfAbsent keeps a listener added twice from being called twice per broadcast.
        listeners.addIfAbsent(listener);
        if (registered) {
            return;
        }
        registered = true;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (Listener each : listeners) {
                    each.onStorageChanged();
                }
            }
        };
        IntentFilter low = new IntentFilter();
        low.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        low.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
        context.registerReceiver(receiver, low);
        // Media broadcasts carry a file URI and only match a filter with the "file" scheme.
        // Storage low and okay broadcasts carry no data, so they need a separate filter without a
        // scheme.
        IntentFilter media = new IntentFilter();
        media.addAction(Intent.ACTION_MEDIA_MOUNTED);
        media.addAction(Intent.ACTION_MEDIA_REMOVED);
        media.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        media.addDataScheme("file");
        context.registerReceiver(receiver, media);
    }
}
