package logplatform;

import android.util.Log;

/**
 * Reports misuse of the log setup itself to android.util.Log.
 */
public final class LogPlatform {
    public static final LogPlatform instance = new LogPlatform();

    public void warnAlreadyInitialized() {
        Log.w("LogPlatform", "LogFacade is already initialized, the new config and printers replace the old ones");
    }
}
