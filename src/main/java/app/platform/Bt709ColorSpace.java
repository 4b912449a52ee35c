package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.BT709} color space.
 */
public final class Bt709ColorSpace {

    public static ColorSpace getBt709ColorSpace() {
        // Looked up from the platform on each call, never stored here.
        return ColorSpace.get(ColorSpace.Named.BT709);
    }
}
