package storage;

import android.annotation.TargetApi;
import android.app.usage.StorageStatsManager;
import android.os.storage.StorageManager;

import java.io.IOException;

/**
 * The size of the primary shared storage volume as the system reports it (API 26+).
 */
@TargetApi(26)
public final class StorageStatsHelper {

    private StorageStatsHelper() {
    }

    public static long getTotalBytes(StorageStatsManager manager) throws IOException {
        return manager.getTotalBytes(StorageManager.UUID_DEFAULT);
    }
}
