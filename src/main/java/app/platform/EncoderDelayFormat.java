package app.platform;

import android.graphics.HardwareRenderer;
import android.media.MediaFormat;

/**
 * Platform wrapper for the {@code encoder-delay} integer key on
 * {@link android.media.MediaFormat}, defaulting to 0.
 */
public final class EncoderDelayFormat {

    public static int getEncoderDelay(MediaFormat format) {
        // Defaults to 0, so a missing key and a zero delay cannot be told apart.
        return format.getInteger("encoder-delay", 0);
    }

    /**
     * Wraps {@link HardwareRenderer.FrameRenderRequest#syncAndDraw}.
     */
    public static void drawFrameSynchronously(HardwareRenderer.FrameRenderRequest frameRenderRequest) {
        // The result code that syncAndDraw returns is discarded.
        frameRenderRequest.syncAndDraw();
    }
}
