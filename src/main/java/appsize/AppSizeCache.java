/*
 * Measures an app by adding the file lengths of its base APK and split APKs from ApplicationInfo,
 * then stores the total in a concurrent map keyed by package name. getAppSize reads only the map
 * and returns UNKNOWN until measure has run for that package.
 */
package appsize;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Installed size of each app (its APK files), measured once and kept. -2 means not measured or not
 * installed.
 */
public final class AppSizeCache {
    public static final long UNKNOWN = -2L;
    private static final AppSizeCache INSTANCE = new AppSizeCache();
    private final ConcurrentHashMap<String, Long> sizes = new ConcurrentHashMap<>();

    public static AppSizeCache getInstance() {
        return INSTANCE;
    }

    public long getAppSize(String packageName) {
        Long size = sizes.get(packageName);
        return size == null ? UNKNOWN : size;
    }

    public long measure(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // A null sourceDir counts as 0; for example, a 20 MB base with two 3 MB splits gives
            // 26 MB.
            long size = info.sourceDir == null ? 0 : new File(info.sourceDir).length();
            if (info.splitSourceDirs != null) {
                for (String split : info.splitSourceDirs) {
                    size += new File(split).length();
                }
            }
            sizes.put(packageName, size);
            return size;
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package has its old entry dropped, so getAppSize returns UNKNOWN for
            // it again.
            sizes.remove(packageName);
            return UNKNOWN;
        }
    }
}
