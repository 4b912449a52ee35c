package storage;

import android.os.Environment;
import android.os.StatFs;

import logging.Logger;

/**
 * The total storage of the device as its label gives it, worked out once at start: the system's
 * figure, or the data and system partitions added up, rounded to the next power-of-two number of
 * gigabytes.
 */
public final class StorageSizeUtils {
    public static final Logger logger = new Logger("StorageSizeUtils");
    private static final long GB = 1000L * 1000L * 1000L;
    private static final long GIB = 1024L * 1024L * 1024L;

    /** Whether the reported total was not a whole number of MiB and so was rounded. */
    public static volatile boolean needsRounding;
    /** The total storage in bytes, 0 until worked out. */
    public static volatile long totalSize;

    private StorageSizeUtils() {
    }

    /**
     * Rounds up to the next power-of-two count of (decimal) gigabytes, given in binary bytes so
     * it shows as that count: 64,000,000,000 bytes give 64 GiB.
     */
    public static long roundSize(long bytes) {
        long count = 1;
        while (count * GB < bytes) {
            count <<= 1;
        }
        return count * GIB;
    }

    /** The data and system partitions added up and rounded, for when the system gives no total. */
    public static long computeTotalSize() {
        long bytes = new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes()
                + new StatFs(Environment.getRootDirectory().getPath()).getTotalBytes();
        return roundSize(bytes);
    }
}
