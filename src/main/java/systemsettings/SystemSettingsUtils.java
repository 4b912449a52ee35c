package systemsettings;

import logging.Logger;

/**
 * Log of the screens that open system settings pages.
 */
public final class SystemSettingsUtils {
    public static final Logger LOGGER = new Logger("SystemSettingsUtils");

    private SystemSettingsUtils() {
    }
}
