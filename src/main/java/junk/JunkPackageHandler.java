package junk;

import android.content.Context;

import service.ServiceRegistry;

/**
 * An uninstalled app may leave folders behind: its package goes on the junk clean list of
 * leftovers to look for; reinstalling it takes it off.
 */
public final class JunkPackageHandler implements ServiceRegistry.Handler {
    public static final String KEY = "uninstalled_packages";

    @Override
    public void onPackageAdded(Context context, String packageName, boolean replacing) {
        ServiceRegistry.updatePackageSet(context, "junk_clean", KEY, packageName, false);
    }

    @Override
    public void onPackageRemoved(Context context, String packageName, boolean replacing) {
        if (!replacing) {
            ServiceRegistry.updatePackageSet(context, "junk_clean", KEY, packageName, true);
        }
    }
}
