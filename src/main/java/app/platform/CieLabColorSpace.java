package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.CIE_LAB} color space.
 */
public final class CieLabColorSpace {

    public static ColorSpace getCieLabColorSpace() {
        // Looked up from the platform on each call, never stored here.
        return ColorSpace.get(ColorSpace.Named.CIE_LAB);
    }
}
