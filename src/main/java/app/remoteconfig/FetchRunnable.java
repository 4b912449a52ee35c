/*
 * Starts another remote config fetch-and-activate each time it runs.
 */
package app.remoteconfig;

public final class FetchRunnable implements Runnable {
    @Override
    public final void run() {
        RemoteConfigManager3.fetchAndActivate();
    }
}
