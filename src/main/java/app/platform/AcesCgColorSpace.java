package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.ACESCG} color space.
 */
public final class AcesCgColorSpace {

    public static ColorSpace getAcesCgColorSpace() {
        // Each call asks the platform for the named space; nothing is cached here.
        return ColorSpace.get(ColorSpace.Named.ACESCG);
    }
}
