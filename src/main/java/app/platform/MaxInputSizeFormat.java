package app.platform;

import android.media.MediaFormat;

/**
 * Platform wrapper for {@code MediaFormat.KEY_MAX_INPUT_SIZE}, defaulting to -1.
 */
public final class MaxInputSizeFormat {

    public static int getMaxInputSize(MediaFormat format) {
        // Returns -1 when the format sets no maximum input size.
        return format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE, -1);
    }
}
