package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.SMPTE_C} color space.
 */
public final class SmpteColorSpace {

    public static ColorSpace getSmpteCColorSpace() {
        // Fetched from the platform on each call; this class holds no reference to it.
        return ColorSpace.get(ColorSpace.Named.SMPTE_C);
    }
}
