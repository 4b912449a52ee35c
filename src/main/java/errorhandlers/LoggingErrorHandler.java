/*
 * Passes each error of a stream to the given Logger at error level, with no message of its own.
 */
package errorhandlers;

import io.reactivex.rxjava3.functions.Consumer;

import logging.Logger;

/**
 * Error consumer of a stream: logs the error.
 */
public final class LoggingErrorHandler implements Consumer<Throwable> {
    public final Logger logger;

    public LoggingErrorHandler(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void accept(Throwable throwable) {
        logger.error(null, throwable);
    }
}
