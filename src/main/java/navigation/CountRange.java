package navigation;

import logging.Logger;

/**
 * Log of the extras a jump launch brings to MainActivity.
 */
public final class CountRange {
    public static final Logger LOG = new Logger("JumpBundle");

    private CountRange() {
    }
}
