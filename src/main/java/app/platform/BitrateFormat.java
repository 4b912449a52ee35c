package app.platform;

import android.media.MediaFormat;

/**
 * Platform wrapper for {@link MediaFormat#getInteger} against the {@code KEY_BIT_RATE}
 * constant, defaulting to -1.
 */
public final class BitrateFormat {

    public static int getBitrate(MediaFormat format) {
        // A missing key yields -1, which is never a real bit rate.
        return format.getInteger(MediaFormat.KEY_BIT_RATE, -1);
    }
}
