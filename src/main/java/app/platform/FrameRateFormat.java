package app.platform;

import android.media.MediaFormat;

/**
 * Platform wrapper for {@code MediaFormat.KEY_FRAME_RATE}, defaulting to -1.
 */
public final class FrameRateFormat {

    public static float getFrameRate(MediaFormat format) {
        // Returns -1.0 when the key is absent. A frame rate stored as an integer makes getFloat
        // throw.
        return format.getFloat(MediaFormat.KEY_FRAME_RATE, -1.0f);
    }
}
