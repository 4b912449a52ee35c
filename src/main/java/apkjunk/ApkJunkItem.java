package apkjunk;

import junkfile.JunkFileItem;

/**
 * An installer (.apk) file on the storage and how it stands against the installed apps.
 */
public final class ApkJunkItem extends JunkFileItem {
    public static final int STATE_BROKEN = -1;
    public static final int STATE_INSTALLED = 0;
    public static final int STATE_NOT_INSTALLED = 1;
    public static final int STATE_NEW_VERSION = 2;

    public final int state;
    public final String packageName;
    public final String appName;

    public ApkJunkItem(JunkFileItem file, int state, String packageName, String appName) {
        super(file.path, file.size);
        this.state = state;
        this.packageName = packageName;
        this.appName = appName;
    }
}
