package app.platform;

import android.media.MediaFormat;

/**
 * Platform wrapper for the {@code encoder-padding} integer key on
 * {@link android.media.MediaFormat}, defaulting to 0.
 */
public final class EncoderPaddingFormat {

    public static int getEncoderPadding(MediaFormat format) {
        // Defaults to 0, so a missing key reads the same as no padding.
        return format.getInteger("encoder-padding", 0);
    }
}
