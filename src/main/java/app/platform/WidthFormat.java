package app.platform;

import android.media.MediaFormat;

/**
 * Platform wrapper for {@code MediaFormat.KEY_WIDTH}, defaulting to -1.
 */
public final class WidthFormat {

    public static int getWidth(MediaFormat format) {
        // Returns -1 when the format has no width.
        return format.getInteger(MediaFormat.KEY_WIDTH, -1);
    }
}
