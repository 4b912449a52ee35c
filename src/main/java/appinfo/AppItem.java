package appinfo;

import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import imageloader.PackageNameKey;

import jm.AppContext;

/**
 * An installed app by package name; as a Glide model it loads the app's icon.
 */
public final class AppItem implements PackageNameKey {
    @NonNull
    public final String packageName;
    public String appName;

    public AppItem(@NonNull String packageName) {
        this.packageName = packageName;
        this.appName = packageName;
    }

    /** Takes the label of the installed app; a null info (app not installed) keeps the package name. */
    public void setPackageInfo(PackageInfo packageInfo) {
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            appName = packageInfo.applicationInfo.loadLabel(AppContext.context.getPackageManager()).toString();
        }
    }

    @NonNull
    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppItem && ((AppItem) o).packageName.equals(packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
