package app.platform;

import android.graphics.ColorSpace;

/**
 * Returns the {@code ColorSpace.Named.BT2020} color space.
 */
public final class Bt2020ColorSpace {

    public static ColorSpace getBt2020ColorSpace() {
        // Looked up from the platform on each call, never stored here.
        return ColorSpace.get(ColorSpace.Named.BT2020);
    }
}
