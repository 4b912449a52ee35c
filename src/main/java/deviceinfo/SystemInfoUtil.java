package deviceinfo;

import logging.Logger;

/**
 * Logger the device status screen reports failures to read system information under.
 */
public final class SystemInfoUtil {
    public static final Logger LOG = new Logger("SystemInfoUtil");

    private SystemInfoUtil() {
    }
}
