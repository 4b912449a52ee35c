package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.DCI_P3} color space.
 */
public final class DciP3ColorSpace {

    public static ColorSpace getDciP3ColorSpace() {
        // Looked up from the platform on each call, never stored here.
        return ColorSpace.get(ColorSpace.Named.DCI_P3);
    }
}
