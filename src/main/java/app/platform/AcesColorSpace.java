package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.ACES} color space.
 */
public final class AcesColorSpace {

    public static ColorSpace getAcesColorSpace() {
        // Each call asks the platform for the named space; nothing is cached here.
        return ColorSpace.get(ColorSpace.Named.ACES);
    }
}
