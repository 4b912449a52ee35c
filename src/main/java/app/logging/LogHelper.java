package app.logging;

import logging.Logger;

/**
 * Shared one-line debug messages: a fixed prefix followed by a value.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logConcat(String prefix, String value, Logger logger) {
        logger.debug(prefix + value);
    }

    public static void logWithInt(String prefix, int value, Logger logger) {
        logger.debug(prefix + value);
    }

    public static void logWithKey(String prefix, String key, Logger logger) {
        logger.debug(prefix + key);
    }
}
