package units;

import logging.Logger;

/**
 * The temperature unit conversions' logger, which the device screen's battery rows name.
 */
public final class TemperatureUnits {
    public static final Logger logger = new Logger("TemperatureUnits");
}
