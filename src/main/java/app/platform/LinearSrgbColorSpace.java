package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.LINEAR_SRGB} color space.
 */
public final class LinearSrgbColorSpace {

    public static ColorSpace getLinearSrgbColorSpace() {
        // Looked up from the platform on each call, never stored here.
        return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
    }
}
