package ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import logging.Logger;

import theme.ThemeConfig;

/**
 * Gives every activity of the app the same look in the recent-apps screen (ThemeConfig: card colour
 * and icon). It starts once remote config is ready (UiManagerStartCallback).
 */
public final class UiManager {
    public static final Logger logger = new Logger("UiManager");
    private static volatile UiManager instance;

    public Context context;
    public ThemeConfig themeConfig;
    public EventListener listener;
    private boolean started;

    public static UiManager getInstance() {
        if (instance == null) {
            synchronized (UiManager.class) {
                if (instance == null) {
                    instance = new UiManager();
                }
            }
        }
        return instance;
    }

    /** Registers the listener for the activities created from now on; later calls do nothing. */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        logger.debug("==> start");
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(listener);
    }

    /** Applies the theme to each activity as it is created. */
    public final class EventListener implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (Build.VERSION.SDK_INT >= 28) {
                activity.setTaskDescription(new ActivityManager.TaskDescription(
                        String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager())),
                        themeConfig.iconResId, themeConfig.backgroundColor));
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
