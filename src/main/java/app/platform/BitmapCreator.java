package app.platform;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * Platform wrapper for {@link Bitmap#createBitmap} without display metrics.
 */
public final class BitmapCreator {

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasMipMap, ColorSpace colorSpace) {
        // The null first argument picks the overload that takes display metrics, and supplies
        // none.
        return Bitmap.createBitmap(null, width, height, config, hasMipMap, colorSpace);
    }
}
