/*
 * Holds one shared Logger, tagged with this class's simple name and created once when the class
 * loads.
 */
package app.log;

import logging.Logger;

public final class AppLog {
    public static final Logger AppLog;

    static {
        String simpleName = AppLog.class.getSimpleName();
        AppLog = new Logger(simpleName);
    }

}
