package counter;

import base.BaseApplication;

/**
 * Whether the app runs as a debuggable build (StrictMode, crash reporting off, verbose logs).
 */
public final class CountRange {
    private CountRange() {
    }

    public static boolean isDebugMode() {
        return BaseApplication.debuggable;
    }
}
