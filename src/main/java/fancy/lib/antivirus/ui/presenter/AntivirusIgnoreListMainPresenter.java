/*
 * Feeds the ignore list screen. loadIgnoredApps reads the ignored packages on a shared background
 * pool, wraps each in an AppItem with its package info, and posts the new list to the view on the
 * main thread. removeIgnoredApp deletes one entry on the same pool and then reloads, so the screen
 * shows the stored list after the change.
 */
package fancy.lib.antivirus.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import antivirusresult.IgnoredApp;

import antivirusscan.IgnoreAppRepository;

import appinfo.AppItem;

import common.BackgroundExecutors;

import fancy.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;

import java.util.ArrayList;

import presenter.BasePresenter;

import utils.BitmapUtils;

/**
 * Reads the ignore list off the main thread and takes apps off it.
 */
public final class AntivirusIgnoreListMainPresenter extends BasePresenter<AntivirusIgnoreListMainActivity> {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadIgnoredApps() {
        final Context context = view.getApplicationContext();
        BackgroundExecutors.commonPool.execute(() -> {
            final ArrayList<AppItem> apps = new ArrayList<>();
            for (IgnoredApp ignoredApp : IgnoreAppRepository.getInstance(context).getIgnoredApps()) {
                AppItem app = new AppItem(ignoredApp.packageName);
                // The package info is looked up here on the background thread, one lookup per
                // ignored app.
                app.setPackageInfo(BitmapUtils.getPackageInfo(context, ignoredApp.packageName));
                apps.add(app);
            }
            handler.post(() -> {
                if (view != null) {
                    view.showIgnoredApps(apps);
                }
            });
        });
    }

    public void removeIgnoredApp(final String packageName) {
        final Context context = view.getApplicationContext();
        BackgroundExecutors.commonPool.execute(() -> {
            IgnoreAppRepository.getInstance(context).removeIgnoredApp(packageName);
            handler.post(() -> {
                // Reloads only while a view is attached, because loadIgnoredApps reads the view
                // for its context.
                if (view != null) {
                    loadIgnoredApps();
                }
            });
        });
    }
}
