/*
 * Reads the app's own package entry from the PackageManager to report its version code and name,
 * and takes the debug flag from BaseApplication; a failed lookup gives 0 or null instead of an
 * exception.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import base.BaseApplication;

/**
 * Build and package facts of the app.
 */
public final class CountRange {
    private CountRange() {
    }

    /** A debug build subscribes to the push "test" topic by default. */
    public static boolean isTestBuild() {
        return BaseApplication.debuggable;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? null : info.versionName;
    }

    /**
     * Looks up the calling package with no flags; NameNotFoundException becomes null, which each
     * getter turns into its default.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
