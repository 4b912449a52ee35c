package virus;

import android.content.Context;

import service.ServiceRegistry;

/**
 * Newly installed or updated apps go on the antivirus list of apps to scan next; removed apps
 * leave it.
 */
public final class VirusPackageHandler implements ServiceRegistry.Handler {
    public static final String KEY = "apps_pending_scan";

    @Override
    public void onPackageAdded(Context context, String packageName, boolean replacing) {
        ServiceRegistry.updatePackageSet(context, "antivirus", KEY, packageName, true);
    }

    @Override
    public void onPackageRemoved(Context context, String packageName, boolean replacing) {
        if (!replacing) {
            ServiceRegistry.updatePackageSet(context, "antivirus", KEY, packageName, false);
        }
    }
}
