package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.NTSC_1953} color space.
 */
public final class NtscColorSpace {

    public static ColorSpace getNtscColorSpace() {
        // Looked up from the platform on each call; nothing is cached in this class.
        return ColorSpace.get(ColorSpace.Named.NTSC_1953);
    }
}
