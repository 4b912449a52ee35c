package deviceinfo;

import android.content.Context;
import android.os.StatFs;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import storage.StorageInfo;
import storage.StorageUtils;
import storageinfo.StorageVolumeInfo;

/**
 * Sizes of the internal storage and of removable SD cards.
 */
public final class StorageUtil {
    public static final Logger LOG = new Logger("StorageUtil");

    private StorageUtil() {
    }

    public static long getInternalTotalSize() {
        return StorageInfo.getTotalSpace();
    }

    public static long getInternalAvailableSize() {
        return StorageInfo.getFreeSpace();
    }

    /** Root paths of the mounted removable volumes. */
    public static String[] getSdCardPaths(Context context) {
        List<String> paths = new ArrayList<>();
        for (StorageVolumeInfo volume : StorageUtils.getStorageVolumes()) {
            if (volume.removable) {
                paths.add(volume.path);
            }
        }
        return paths.toArray(new String[0]);
    }

    public static boolean hasSdCard(Context context) {
        return getSdCardPaths(context).length > 0;
    }

    /** Size of the first SD card, 0 when there is none or it can't be read. */
    public static long getSdCardTotalSize(Context context) {
        String[] paths = getSdCardPaths(context);
        if (paths.length == 0) {
            return 0L;
        }
        try {
            return new StatFs(paths[0]).getTotalBytes();
        } catch (IllegalArgumentException e) {
            LOG.error(null, e);
            return 0L;
        }
    }
}
