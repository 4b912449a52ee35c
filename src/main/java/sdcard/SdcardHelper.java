package sdcard;

import logging.Logger;

/**
 * The SD card access checks' log.
 */
public final class SdcardHelper {
    public static final Logger log = Logger.create(SdcardHelper.class);

    private SdcardHelper() {
    }
}
