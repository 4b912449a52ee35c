package app.platform;

import android.media.MediaFormat;

/**
 * Reads the {@code "rotation-degrees"} key, defaulting to 0, and holds a no-op method.
 */
public final class RotationFormat {

    public static int getRotationDegrees(MediaFormat format) {
        // Defaults to 0, so a missing key reads the same as no rotation.
        return format.getInteger("rotation-degrees", 0);
    }

    public static void noOp() {}
}
