package storageutil;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import jm.AppContext;

import storage.StorageLocation;
import storage.StorageType;

/**
 * The storage volumes the app can reach, found from its external files folders.
 */
public final class StorageHelper {
    private StorageHelper() {
    }

    /** The primary volume first; removable volumes are SdCard. */
    public static ArrayList<StorageLocation> getStorageLocations() {
        ArrayList<StorageLocation> locations = new ArrayList<>();
        for (File dir : AppContext.context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int index = path.indexOf("/Android/data/");
            String root = index > 0 ? path.substring(0, index) : path;
            locations.add(new StorageLocation(root, Environment.isExternalStorageRemovable(dir) ? StorageType.SdCard : StorageType.Internal));
        }
        return locations;
    }
}
