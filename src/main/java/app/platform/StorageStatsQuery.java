package app.platform;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.pm.PackageManager;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import java.io.IOException;

/**
 * Platform wrapper for {@link StorageStatsManager#queryStatsForPackage} passing
 * {@code StorageManager.UUID_DEFAULT} as the volume uuid argument directly.
 */
public final class StorageStatsQuery {

    public static StorageStats queryStatsForPackage(StorageStatsManager storageStatsManager, String packageName, UserHandle user)
            throws PackageManager.NameNotFoundException, IOException {
        // Always queries the default volume, so stats for other volumes cannot be reached here.
        // Throws if the package is unknown for that user.
        return storageStatsManager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, user);
    }
}
