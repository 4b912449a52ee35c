package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.DISPLAY_P3} color space.
 */
public final class DisplayP3ColorSpace {

    public static ColorSpace getDisplayP3ColorSpace() {
        // Looked up from the platform on each call, never stored here.
        return ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
    }
}
