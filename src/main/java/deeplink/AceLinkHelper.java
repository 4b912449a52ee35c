package deeplink;

import logging.Logger;

/**
 * Log of launches through open.app.ace deep links.
 */
public final class AceLinkHelper {
    public static final Logger LOG = new Logger("AceLinkHelper");

    private AceLinkHelper() {
    }
}
