/*
 * Fetches the platform's linear extended sRGB color space, whose components may fall outside the 0
 * to 1 range.
 */
package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.LINEAR_EXTENDED_SRGB} color space.
 */
public final class LinearExtendedSrgbColorSpace {

    public static ColorSpace getLinearExtendedSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
    }
}
