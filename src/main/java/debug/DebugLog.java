package debug;

import logging.Logger;

/**
 * Shared debug messages built from a text and a trailing number.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void appendAndLog(StringBuilder text, long value, Logger logger) {
        text.append(value);
        logger.debug(text.toString());
    }

    public static void log(StringBuilder text, long value, Logger logger) {
        logger.debug(text.append(value).toString());
    }
}
