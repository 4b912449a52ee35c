/*
 * Forwards each storage event unchanged, so every event makes the monitor start a fresh sampling
 * thread.
 */
package app.storagemonitor;

import service.StorageEventSource;

/**
 * Passes storage events on to the StorageMonitor.
 */
public final class StorageMonitorListener implements StorageEventSource.Listener {
    public final StorageMonitor monitor;

    public StorageMonitorListener(StorageMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onStorageChanged() {
        monitor.onStorageChanged();
    }
}
