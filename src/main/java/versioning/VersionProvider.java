/*
 * Reads the installed app's version code and name once, in the constructor, from the package
 * manager, so both fields stay fixed for the object's life.
 */
package versioning;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Version code and name of the installed app, read from the package manager. */
public final class VersionProvider {
    public final int versionCode;
    public final String versionName;

    public VersionProvider(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the code falls back to 0 and the name to
            // null, so callers must allow a null name.
            info = null;
        }
        versionCode = info == null ? 0 : info.versionCode;
        versionName = info == null ? null : info.versionName;
    }
}
