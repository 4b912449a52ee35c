/*
 * Holds a single lazily created instance that carries the application context. getInstance builds
 * it under a class lock with a second null check, so concurrent first calls still create only one
 * instance.
 */
package virus;

import android.annotation.SuppressLint;
import android.content.Context;

import logging.Logger;

/**
 * Schedules the daily virus pattern update notification (the alarm itself is set at start).
 */
public final class AlarmScheduler {
    public static final Logger log = new Logger("AlarmScheduler");
    /**
     * volatile lets the unsynchronized first check see a fully built instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AlarmScheduler instance;

    public final Context context;

    private AlarmScheduler(Context context) {
        // Later getInstance calls ignore their context argument.
        this.context = context.getApplicationContext();
    }

    public static AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmScheduler.class) {
                if (instance == null) {
                    instance = new AlarmScheduler(context);
                }
            }
        }
        return instance;
    }
}
