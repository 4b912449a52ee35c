package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.SRGB} color space.
 */
public final class SrgbColorSpace {

    public static ColorSpace getSrgbColorSpace() {
        // Looked up from the platform on each call, never stored here.
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }
}
