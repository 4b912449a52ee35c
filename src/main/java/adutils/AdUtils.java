package adutils;

import logging.Logger;

/**
 * The log of the full-screen native ad screens.
 */
public final class AdUtils {
    public static final Logger logger = new Logger("AdUtils");

    private AdUtils() {
    }
}
