package common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger;

/**
 * Starts the app's services. From Android 8 a plain startService from the background is refused,
 * so a service that may run in the foreground is then started with startForegroundService and
 * told, through an extra, to post its notification ({@link BaseService}). The callback learns
 * whether the start went through; after a foreground start, once the service has started.
 */
public final class ServiceStarter {
    /** Boolean extra: the service was started with startForegroundService and must go foreground. */
    public static final String EXTRA_START_FOREGROUND = "common.ServiceStarter.start_foreground";

    /** String extra: the token under which a foreground start's callback waits for its service. */
    public static final String EXTRA_START_TOKEN = "fgs:start_token";
    public static final Logger LOG = Logger.create(ServiceStarter.class);

    private static volatile ServiceStarter instance;

    /** Callbacks of foreground starts, by token, until the service handles its start (BaseService). */
    public final Map<String, Callback> startTokenCallbacks = new ConcurrentHashMap<>();

    private final Context context;

    public interface Callback {
        void onResult(boolean success);
    }

    private ServiceStarter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ServiceStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceStarter.class) {
                if (instance == null) {
                    instance = new ServiceStarter(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param canRunInForeground the service can post a foreground notification, so it may be started
     *                           as a foreground service when a plain start is not allowed
     * @param alwaysForeground   start it as a foreground service even while the app is in front
     * @param callback           told whether the start went through; may be null
     */
    public void startService(Intent intent, boolean canRunInForeground, boolean alwaysForeground, Callback callback) {
        boolean success;
        String token = null;
        try {
            if (canRunInForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && (alwaysForeground || !isAppInForeground())) {
                intent.putExtra(EXTRA_START_FOREGROUND, true);
                if (callback != null) {
                    token = UUID.randomUUID().toString();
                    intent.putExtra(EXTRA_START_TOKEN, token);
                    startTokenCallbacks.put(token, callback);
                }
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            success = true;
        } catch (RuntimeException e) {
            // IllegalStateException for a background start that Android refuses, SecurityException
            // for a service that can't be reached.
            success = false;
            if (token != null) {
                startTokenCallbacks.remove(token);
            }
        }
        // A foreground start's callback hears of success once its service has started.
        if (callback != null && (token == null || !success)) {
            callback.onResult(success);
        }
    }

    private static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
