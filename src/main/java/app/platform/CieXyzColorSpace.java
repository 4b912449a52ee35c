package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.CIE_XYZ} color space.
 */
public final class CieXyzColorSpace {

    public static ColorSpace getCieXyzColorSpace() {
        // Looked up from the platform on each call, never stored here.
        return ColorSpace.get(ColorSpace.Named.CIE_XYZ);
    }
}
