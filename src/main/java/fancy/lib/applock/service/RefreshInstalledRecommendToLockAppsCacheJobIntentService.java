/*
 * Finds which of AppLockManager.RECOMMENDED_TO_LOCK_PACKAGES are installed and not already locked.
 * It then writes them to the app_lock preferences as one "|"-joined string, together with the time
 * of the refresh.
 */
package fancy.lib.applock.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import applock.AppLockManager;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Caches, in the app_lock preferences, which recommended apps are installed and not locked yet
 * ("a|b|c"), and when; the task result card suggests locking them.
 */
public class RefreshInstalledRecommendToLockAppsCacheJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        AppLockManager manager = AppLockManager.getInstance(this);
        // The locked packages are copied into a HashSet so that each recommended package is
        // checked with a constant-time lookup.
        HashSet<String> locked = new HashSet<>(manager.getLockedPackages());
        PackageManager pm = getPackageManager();
        ArrayList<String> apps = new ArrayList<>();
        for (String packageName : AppLockManager.RECOMMENDED_TO_LOCK_PACKAGES) {
            if (locked.contains(packageName)) {
                continue;
            }
            try {
                pm.getPackageInfo(packageName, 0);
                // This line is reached only when getPackageInfo did not throw, so the package is
                // installed. The order follows RECOMMENDED_TO_LOCK_PACKAGES.
                apps.add(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed.
            }
        }
        // Example: with a and c installed and c locked, the cache becomes "a". If nothing
        // qualifies, an empty string is stored, yet the timestamp is still refreshed. apply()
        // writes asynchronously.
        getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit()
                .putString("installed_recommend_to_lock_apps_cache", TextUtils.join("|", apps))
                .putLong("cache_installed_recommend_to_lock_apps_time", System.currentTimeMillis())
                .apply();
    }
}
