package storage;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import storageinfo.StorageVolumeInfo;

/**
 * Lists the mounted shared-storage volumes: the primary (built-in) one first, then the removable
 * ones (SD cards, USB drives), which Android mounts as folders under /storage.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static ArrayList<StorageVolumeInfo> getStorageVolumes() {
        ArrayList<StorageVolumeInfo> volumes = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        if (primary != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            volumes.add(new StorageVolumeInfo(primary.getAbsolutePath(), false));
        }
        File[] children = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getStorageDirectory()
                : new File("/storage")).listFiles();
        if (children != null) {
            for (File child : children) {
                String name = child.getName();
                // "emulated" holds the primary volume and "self" links to it.
                if ("emulated".equals(name) || "self".equals(name) || !child.isDirectory()
                        || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(child))) {
                    continue;
                }
                volumes.add(new StorageVolumeInfo(child.getAbsolutePath(), true));
            }
        }
        return volumes;
    }
}
