package base;

import logging.Logger;

import options.InitOptions;

/**
 * Holds the options the app's logging was started with; MainApplication sets them once.
 */
public final class LogManager {
    public static final Logger log = new Logger("LogManager");
    private static final LogManager INSTANCE = new LogManager();

    public volatile InitOptions options;

    public static LogManager getInstance() {
        return INSTANCE;
    }
}
