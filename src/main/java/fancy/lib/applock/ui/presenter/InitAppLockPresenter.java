/*
 * Loads the data for the first app lock setup screen, once per presenter. onStart hides the list,
 * scans the launchable apps on a background pool, picks out the recommended ones and posts both
 * back to the main thread for showApps. The loaded flag stops later starts from scanning again. A
 * view that is gone when the result arrives just drops it. The two static helpers use only their
 * arguments.
 */
package fancy.lib.applock.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import app.ui.view.AppListView;

import applock.AppLockManager;

import applockmodel.ScanItem;

import common.BackgroundExecutors;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;

import presenter.BasePresenter;

/**
 * Loads the apps for the first app lock setup, with the recommended ones already chosen.
 */
public class InitAppLockPresenter extends BasePresenter<AppListView> {
    /**
     * Carries the result back to the main thread, where the view is updated.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set before the scan begins, so a restart during the scan does not start a second one; it is
     * read and written on the main thread.
     */
    private boolean loaded;

    /** Loads the apps once, when the screen first starts (its views exist by then). */
    @Override
    public void onStart() {
        AppListView appListView = view;
        // With no view, loaded stays false, so a later start that has a view still loads.
        if (loaded || appListView == null) {
            return;
        }
        loaded = true;
        appListView.hideApps();
        // Only the application context is handed to the background task.
        Context context = appListView.getContext().getApplicationContext();
        BackgroundExecutors.commonPool.execute(() -> {
            ArrayList<ScanItem> apps = loadLaunchableApps(context);
            HashSet<ScanItem> recommended = getRecommendedApps(apps);
            mainHandler.post(() -> {
                // The view is read again at delivery time, since it may have been detached during
                // the scan.
                AppListView current = this.view;
                if (current != null) {
                    current.showApps(apps, recommended);
                }
            });
        });
    }

    /** The apps with a launcher entry, this one left out, by name. */
    public static ArrayList<ScanItem> loadLaunchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LinkedHashMap<String, ScanItem> apps = new LinkedHashMap<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // One item per package even when it has several launcher activities; the first label
            // found wins. This app's own package is left out.
            if (!packageName.equals(context.getPackageName()) && !apps.containsKey(packageName)) {
                ScanItem item = new ScanItem(packageName);
                item.appName = String.valueOf(info.loadLabel(pm));
                apps.put(packageName, item);
            }
        }
        ArrayList<ScanItem> list = new ArrayList<>(apps.values());
        Collator collator = Collator.getInstance();
        // Collator orders the names by the current locale's rules instead of raw character codes.
        Collections.sort(list, (a, b) -> collator.compare(a.appName, b.appName));
        return list;
    }

    /** The apps of AppLockManager.RECOMMENDED_TO_LOCK_PACKAGES among the given ones. */
    public static HashSet<ScanItem> getRecommendedApps(Collection<ScanItem> apps) {
        // A set of package names, so each app is checked with one lookup.
        HashSet<String> recommended = new HashSet<>(Arrays.asList(AppLockManager.RECOMMENDED_TO_LOCK_PACKAGES));
        HashSet<ScanItem> result = new HashSet<>();
        for (ScanItem item : apps) {
            if (recommended.contains(item.packageName)) {
                result.add(item);
            }
        }
        return result;
    }
}
