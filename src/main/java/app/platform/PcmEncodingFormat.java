package app.platform;

import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.media.MediaFormat;

/**
 * Platform wrapper for the {@code exo-pcm-encoding} integer key on
 * {@link android.media.MediaFormat}, defaulting to -1.
 */
public final class PcmEncodingFormat {

    public static int getPcmEncoding(MediaFormat format) {
        // This is a custom string key rather than a platform constant, so it must match whatever
        // key writes the value.
        return format.getInteger("exo-pcm-encoding", -1);
    }

    /**
     * Wraps {@link ImageReader#newInstance}'s
     * {@code (int, int, int, int, long)} overload: RGBA_8888, one image,
     * usable both as a GPU sampled image and as GPU color output.
     */
    public static ImageReader createImageReader(int width, int height) {
        // Because only one image is allowed, the previous image must be closed before the next one
        // can be acquired.
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1,
                android.hardware.HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | android.hardware.HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }
}
