package utils;

import java.util.Locale;

/**
 * Formats a byte count for display in 1024-based units, e.g. 1536 bytes as "1.5 KB".
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB"};

    private SizeFormatter() {
    }

    /** One decimal place. */
    public static String formatSize(long bytes) {
        return formatSize(1, bytes);
    }

    /**
     * Bytes are shown whole; larger units get {@code decimals} places. Negative counts are shown
     * as zero.
     */
    public static String formatSize(int decimals, long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0L) + " " + UNITS[0];
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%." + Math.max(decimals, 0) + "f %s", value, UNITS[unit]);
    }

    public static String format(int decimals, long bytes) {
        return formatSize(decimals, bytes);
    }
}
