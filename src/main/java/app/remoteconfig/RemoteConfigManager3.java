/*
 * Holds the shared static state for the remote config client: the client, an initializer callback,
 * a fetch switch, the ready flag and the last refresh value. fetchAndActivate starts a 15-second
 * watchdog thread and a fetch. Whichever of the fetch result or the timeout reaches onFetchResult
 * first sets ready and calls initialize. Later successful fetches call sendEvents only when the
 * value read by getLong changes. Typed reads check readiness, swap in a test_ key when test flags
 * allow it, require the key to be present, and then prefer active values over defaults.
 */
package app.remoteconfig;

import android.annotation.SuppressLint;

import app.config.fetch.RemoteConfigClient;
import cl.RemoteConfigCache;
import configcache.RemoteConfigSnapshot;
import com.google.firebase.remoteconfig.internal.b_2;
import jm.AppContext;
import logging.Logger;
import app.logging.LogHelper;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public final class RemoteConfigManager3 {
    public static final Logger logger = new Logger(Logger.createTag(""));

    @SuppressLint({"StaticFieldLeak"})
    public static RemoteConfigClient remoteConfig;

    public static RemoteConfigInitializer callback;

    public static boolean fetchEnabled = true;

    /**
     * isReady needs both this flag and a non-null remoteConfig.
     */
    public static boolean ready = false;

    /**
     * A value of 0 or below means no refresh value has been recorded yet.
     */
    public static volatile long lastRefreshTime = 0L;

    public static void onFetchResult(boolean fetchSuccess) {
        // The first call, whether the fetch succeeded or not, only sets ready and runs initialize.
        // It never calls sendEvents, so a successful first fetch is not reported as a refresh.
        if (!ready) {
            ready = true;
            logger.info("OnReady callback hasn't called. Call onReady callback");
            RemoteConfigInitializer remoteConfigInitialization = callback;
            if (remoteConfigInitialization != null) {
                remoteConfigInitialization.initialize();
                return;
            }
        } else if (fetchSuccess) {
            // The class lock keeps concurrent calls from interleaving the compare and update of
            // lastRefreshTime.
            synchronized (RemoteConfigManager3.class) {
                logger.info("==> onFrcRefreshed");
                long loadingState = getLong("");
                long prevRefreshTime = lastRefreshTime;
                // Example: when lastRefreshTime is 0, any value is recorded and sendEvents runs. A
                // later fetch that returns the same value is ignored. If getLong keeps returning
                // 0, the stored value stays 0 and every successful fetch calls sendEvents.
                if (prevRefreshTime <= 0 || prevRefreshTime != loadingState) {
                    lastRefreshTime = loadingState;
                    RemoteConfigInitializer remoteConfigInitialization = callback;
                    if (remoteConfigInitialization != null) {
                        remoteConfigInitialization.sendEvents();
                    }
                }
            }
        }
    }

    /**
     * Returns 0 when not ready, when the key is absent, or when neither container yields a long,
     * so a failure cannot be told apart from a stored 0.
     */
    public static long getLong(String j0) {
        if (!isReady()) {
            LogHelper.logWithKey("Frc is not ready. Key:", j0, logger);
            return 0L;
        }
        String testKey = resolveTestKey(j0);
        if (!isRemoteKeyAvailable(testKey)) {
            return 0L;
        }
        RemoteConfigCache configCacheClient = remoteConfig.cache;
        RemoteConfigSnapshot firebaseAppRemoteConfigInfo = configCacheClient.activeSnapshot;

        // Active values take precedence over the defaults.
        b_2 activeContainer = firebaseAppRemoteConfigInfo.getContainer();
        Long psLong = null;
        Long activeLong;
        if (activeContainer != null) {
            try {
                // JSONObject.getLong throws for a missing key or a non-numeric value, and that is
                // treated as no active value.
                activeLong = activeContainer.b.getLong(testKey);
            } catch (JSONException ignored) {
                activeLong = null;
            }
        } else {
            activeLong = null;
        }
        if (activeLong != null) {
            // Listeners are notified only on an active hit; a fallback to the defaults returns
            // without notifying them.
            configCacheClient.notifyListeners(testKey, firebaseAppRemoteConfigInfo.getContainer());
            return activeLong;
        }
        else {
            b_2 defaultsContainer = configCacheClient.defaultsSnapshot.getContainer();
            if (defaultsContainer != null) {
                try {
                    psLong = defaultsContainer.b.getLong(testKey);
                } catch (JSONException ignored) {
                }
            }

            if (psLong != null) {
                return psLong;
            }
            else {
                RemoteConfigCache.logMissingValue(testKey, "Long");
                return 0L;
            }
        }
    }

    public static boolean isReady() {
        return remoteConfig != null && ready;
    }

    // Reads the config caches through reflection to check whether the key is present.
    public static boolean isRemoteKeyAvailable(String s) {
        boolean isReady = isReady();
        Logger logger = RemoteConfigManager3.logger;

        if (!isReady) {
            LogHelper.logWithKey("Frc is not ready. Key: ", s, logger);
            return false;
        }

        try {
            // Each snapshot's container is checked for the key in turn, and the first one that has
            // it returns true.
            Field f = RemoteConfigClient.class.getDeclaredField("");
            f.setAccessible(true);
            RemoteConfigSnapshot e = (RemoteConfigSnapshot)
                    f.get(remoteConfig);

            if (e != null) {
                b_2 d = e.getContainer();
                if (d != null && d.b != null && d.b.has(s)) {
                    return true;
                }
            }

            Field f2 = RemoteConfigClient.class.getDeclaredField("");
            f2.setAccessible(true);
            RemoteConfigSnapshot e2 = (RemoteConfigSnapshot)
                    f2.get(remoteConfig);

            if (e2 != null) {
                b_2 d2 = e2.getContainer();
                if (d2 != null && d2.b != null && d2.b.has(s)) {
                    return true;
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException exception) {
            logger.error(null, exception);
            // If reflection fails, the cache's value source decides instead: any source other than
            // 0 counts as present.
            return remoteConfig.cache.getValue(s).source != 0;
        }

        // Reached when neither snapshot, or neither container, holds the key.
        return false;
    }

    public static String resolveTestKey(String key) {
        // Example: with test flags on and key "x", "test_x" is returned only if that key is
        // present; otherwise "x" is used unchanged.
        if (RemoteConfigTestFlags.isTestEnabled(AppContext.context)) {
            final String testKey = "test_" + key;
            if (isRemoteKeyAvailable(testKey)) {
                return testKey;
            }
        }

        return key;
    }

    public static void fetchAndActivate() {
        logger.info("firebaseRemoteFetchAndActivate");
        CountDownLatch fetchLatch = new CountDownLatch(1);
        // The watchdog thread waits on this latch for 15 seconds. FetchCompleteListener counts it
        // down, so a timely fetch stops the timeout from posting OnReadyRunnable.
        new Thread(new TaskRunnable(fetchLatch, 0)).start();
        // Requires remoteConfig to be set; if it is null, this throws NullPointerException.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new FetchCompleteListener(fetchLatch));
    }
}
