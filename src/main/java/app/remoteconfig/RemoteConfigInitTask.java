/*
 * Starts remote config. If fetching is disabled or the cache reports source 2, it marks the
 * manager ready and calls initialize at once; otherwise readiness waits for the first
 * onFetchResult. It then fetches in either case and schedules repeated refetches.
 */
package app.remoteconfig;

import java.util.Timer;

public final class RemoteConfigInitTask implements Runnable {
    @Override
    public final void run() {
        if (!RemoteConfigManager3.fetchEnabled || RemoteConfigManager3.remoteConfig.cache.getValue("").source == 2) {
            RemoteConfigManager3.ready = true;
            RemoteConfigInitializer frcEventListener = RemoteConfigManager3.callback;
            if (frcEventListener != null) {
                frcEventListener.initialize();
            }
        }
        RemoteConfigManager3.fetchAndActivate();
        // Refetch every three hours.
        new Timer().schedule(new FetchTimerTask(), 10800000L, 10800000L);
    }
}
