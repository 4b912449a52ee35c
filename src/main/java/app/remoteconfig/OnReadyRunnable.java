/*
 * Reports a failed fetch to RemoteConfigManager3; TaskRunnable posts it when the fetch wait times
 * out.
 */
package app.remoteconfig;

public final class OnReadyRunnable implements Runnable {
    @Override
    public final void run() {
        RemoteConfigManager3.onFetchResult(false);
    }
}
