package app.platform;

import android.media.MediaFormat;

/**
 * Platform wrapper for {@code MediaFormat.KEY_HEIGHT}, defaulting to -1.
 */
public final class HeightFormat {

    public static int getHeight(MediaFormat format) {
        // Returns -1 when the format has no height.
        return format.getInteger(MediaFormat.KEY_HEIGHT, -1);
    }
}
