package estimate;

/**
 * The bit rates the video compressor encodes with, and the file size they give. Level 1 keeps the
 * most quality and level 3 the least; the compressor and the preview's estimate use the same
 * numbers.
 */
public final class CompressSizeEstimator {
    /** The audio track is copied as it is; this is the rate assumed for it. */
    public static final int AUDIO_BIT_RATE = 128000;
    public static final int MIN_VIDEO_BIT_RATE = 300000;
    public static final int FRAME_RATE = 30;

    private CompressSizeEstimator() {
    }

    /** Video bits per pixel and frame at level 1, 2 and 3. */
    public static float bitsPerPixel(int level) {
        switch (level) {
            case 1:
                return 0.12F;
            case 2:
                return 0.08F;
            default:
                return 0.06F;
        }
    }

    public static int videoBitRate(int width, int height, int level) {
        return Math.max(MIN_VIDEO_BIT_RATE, (int) ((long) width * height * FRAME_RATE * bitsPerPixel(level)));
    }

    /** Bytes of a video of the given output size, level and duration in milliseconds. */
    public static long estimateSize(int width, int height, int level, long durationMs) {
        return ((long) videoBitRate(width, height, level) + AUDIO_BIT_RATE) * durationMs / 8000L;
    }
}
