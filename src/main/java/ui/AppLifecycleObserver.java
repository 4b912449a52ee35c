/*
 * Keeps one process-wide observer whose foreground flag becomes true on ON_START and false on
 * ON_STOP of the lifecycle it watches; every other event leaves it unchanged. The flag is volatile
 * so other threads see the latest value.
 */
package ui;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

/**
 * Follows the whole process's lifecycle (ProcessLifecycleOwner): whether any of the app's screens
 * is in front.
 */
public final class AppLifecycleObserver implements LifecycleEventObserver {
    public static final Logger logger = new Logger("AppLifecycleObserver");
    private static volatile AppLifecycleObserver instance;

    public Context context;
    /**
     * Starts false, so the app counts as in the background until the first ON_START arrives.
     */
    public volatile boolean foreground;

    /**
     * Double-checked lazy creation; the volatile instance field makes the finished object visible
     * to other threads.
     */
    public static AppLifecycleObserver getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleObserver.class) {
                if (instance == null) {
                    instance = new AppLifecycleObserver();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            foreground = true;
            logger.debug("App goes to foreground");
        } else if (event == Lifecycle.Event.ON_STOP) {
            foreground = false;
            logger.debug("App goes to background");
        }
    }
}
