package app.permission;

import logging.Logger;

/**
 * OPPO's permission utility, as app.runnables.OppoPermissionRunnable (default case: the auto-start
 * settings and guide) reads it. Named by that case only; it holds just what the case uses.
 */
public final class OppoPermissionUtil {
    public static final Logger LOG = new Logger("OppoPermissionUtil");

    /** Whether the phone has OPPO's safe center, which holds the auto-start switch. */
    public boolean hasSafeCenter;
}
