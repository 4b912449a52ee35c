package bootstrap;

import android.app.Application;

import core.AppContextBase;
import jm.AppContext;

/**
 * First step of MainApplication.onCreate: publishes the application context that the rest of
 * the start (remote config, install referrer, helpers) reads through AppContext.
 */
public final class Bootstrap {
    private Bootstrap() {
    }

    public static void init(Application application) {
        if (AppContext.context == null) {
            AppContext.context = new AppContextBase(application);
        }
    }
}
