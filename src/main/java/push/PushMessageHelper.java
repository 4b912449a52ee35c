package push;

import logging.Logger;

/**
 * Log of launches through push notification taps (extra google.message_id).
 */
public final class PushMessageHelper {
    public static final Logger LOG = new Logger("PushMessageHelper");

    private PushMessageHelper() {
    }
}
