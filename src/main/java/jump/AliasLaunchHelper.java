package jump;

import logging.Logger;

/**
 * Log of launches through fancy.lib.alias activity aliases.
 */
public final class AliasLaunchHelper {
    public static final Logger LOG = new Logger("AliasLaunchHelper");

    private AliasLaunchHelper() {
    }
}
