package jm;

import android.os.Handler;
import android.os.Looper;

import core.AppContextBase;

/**
 * Process-wide application context and main-thread handler, set by Bootstrap.init at start.
 */
public final class AppContext {
    public static volatile AppContextBase context;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private AppContext() {
    }

    /**
     * Queues the task on the main thread.
     */
    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
