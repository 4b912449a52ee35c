package service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Hands app installs and removals to the registered package handlers. A replace arrives as a
 * removal and an addition with EXTRA_REPLACING, and is passed on as such.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null) {
            return;
        }
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        ArrayList<ServiceRegistry.Handler> handlers = new ArrayList<>(ServiceRegistry.getInstance().handlers);
        for (ServiceRegistry.Handler handler : handlers) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                handler.onPackageAdded(context, packageName, replacing);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                handler.onPackageRemoved(context, packageName, replacing);
            }
        }
    }
}
