/*
 * Gives the process a single ServiceHolder, created lazily with double-checked locking on the
 * first getInstance call.
 */
package io;

import core.AppContextBase;

import jm.AppContext;

/**
 * Holds the context the app's background services run with.
 */
public final class ServiceHolder {
    private static volatile ServiceHolder instance;

    public final AppContextBase context;

    private ServiceHolder(AppContextBase context) {
        this.context = context;
    }

    public static ServiceHolder getInstance() {
        if (instance == null) {
            synchronized (ServiceHolder.class) {
                if (instance == null) {
                    // AppContext.context is read only once, here, so Bootstrap.init must set it
                    // before the first call or the holder keeps null.
                    instance = new ServiceHolder(AppContext.context);
                }
            }
        }
        return instance;
    }
}
