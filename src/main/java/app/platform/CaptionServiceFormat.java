/*
 * Reads a format's caption service number, yielding -1 when the key is absent.
 */
package app.platform;

import android.media.MediaFormat;

/**
 * Reads {@code MediaFormat.KEY_CAPTION_SERVICE_NUMBER}, defaulting to -1.
 */
public final class CaptionServiceFormat {

    public static int getCaptionServiceNumber(MediaFormat format) {
        return format.getInteger(MediaFormat.KEY_CAPTION_SERVICE_NUMBER, -1);
    }
}
