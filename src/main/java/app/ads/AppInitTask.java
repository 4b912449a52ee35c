/*
 * Startup lifecycle hooks for app init tasks; every hook defaults to doing nothing.
 */
package app.ads;

import fancy.security.MainApplication;

public interface AppInitTask {

    default void onPreInit(MainApplication app) {
    }

    default void onInit(MainApplication app) {
    }

    default void onReady() {
    }

    default void onUpgrade(MainApplication app) {
    }

}
