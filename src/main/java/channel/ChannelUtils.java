package channel;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Where this install came from: the package name of the store that installed the app, or null when
 * it was side-loaded or the system does not say.
 */
public final class ChannelUtils {

    private ChannelUtils() {
    }

    public static String getPromotionSource(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                return packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            }
            return packageManager.getInstallerPackageName(context.getPackageName());
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
