package app.overlay;

import logging.Logger;

/**
 * The "draw over other apps" request; app.runnables.MiscActionRunnable (default case) opens the
 * system page and logs through this class's logger when that fails.
 */
public final class OverlayPermissionUtil {
    public static final Logger LOG = new Logger("OverlayPermissionUtil");

    private OverlayPermissionUtil() {
    }
}
