package app.permission;

/**
 * A ROM's permission utility, as app.runnables.CallbackRunnable (default case: the auto-start
 * guide) reads it. Named by that case only; it holds just what the case uses.
 */
public final class RomPermissionUtil {
    /** The ROM's version; from 8.0 on the guide names the newer permission manager. */
    public float romVersion;
}
