package applockmodel;

import androidx.annotation.NonNull;

import imageloader.PackageNameKey;

/**
 * An installed app by its package name, with the label shown for it. Icons load through Glide by
 * the package name.
 */
public class ScanItem implements PackageNameKey {
    public final String packageName;
    public String appName;

    public ScanItem(String packageName) {
        this.packageName = packageName;
    }

    @NonNull
    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScanItem && packageName.equals(((ScanItem) other).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
