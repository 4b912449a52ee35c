/*
 * Walks every package that AppLockManager holds as locked and asks PackageManager about it. Any
 * package that the system reports as not found is logged and removed from the locked set.
 */
package fancy.lib.applock.service;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import applock.AppLockManager;

import logging.Logger;

/**
 * Drops the locked_app rows of apps that are no longer installed (MainPresenter runs it every few
 * days).
 */
public class CleanLockedAppDBJobIntentService extends JobIntentService {
    public static final Logger LOG = Logger.create(CleanLockedAppDBJobIntentService.class);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        AppLockManager manager = AppLockManager.getInstance(this);
        PackageManager pm = getPackageManager();
        for (String packageName : manager.getLockedPackages()) {
            try {
                // This call only serves to throw NameNotFoundException. Flags 0 ask for no extra
                // data, and the returned info is discarded.
                pm.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                LOG.debug("Remove uninstalled locked app " + packageName);
                manager.removeLockedApp(packageName);
            }
        }
    }
}
