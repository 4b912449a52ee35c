package common;

import logging.Logger;

/**
 * Logger of the screens' user messages (toasts).
 */
public final class MessageUtils {
    public static final Logger LOGGER = new Logger("MessageUtils");

    private MessageUtils() {
    }
}
