package app.platform;

import android.graphics.Bitmap;
import android.hardware.HardwareBuffer;

/**
 * Platform wrapper for {@link Bitmap#wrapHardwareBuffer}'s
 * {@code (HardwareBuffer, ColorSpace)} overload with a null color space.
 */
public final class HardwareBufferBitmap {

    public static Bitmap wrapHardwareBuffer(HardwareBuffer buffer) {
        // The null color space goes straight to the platform overload. The result can be null.
        return Bitmap.wrapHardwareBuffer(buffer, null);
    }
}
