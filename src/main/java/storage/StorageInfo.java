package storage;

import android.os.Environment;
import android.os.StatFs;

/**
 * Size and free space of the device's internal storage (the data partition), in bytes.
 */
public final class StorageInfo {
    private StorageInfo() {
    }

    public static long getTotalSpace() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getFreeSpace() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getTotalSize() {
        return getTotalSpace();
    }

    public static long getFreeSize() {
        return getFreeSpace();
    }

    /** Used share of the internal storage, 0 to 100; 0 when the size reads as 0. */
    public static int getUsedPercent() {
        long total = getTotalSpace();
        if (total <= 0) {
            return 0;
        }
        return (int) ((total - getFreeSpace()) * 100 / total);
    }
}
