/*
 * Runs the main screen's startup housekeeping and its app scan. attachView refreshes remote config
 * and starts several throttled jobs: a package-name scan, a daily report, and cleanup or sync
 * JobIntentServices, each gated by a stored time or by install time. It then logs a one-time pre-O
 * event and refreshes the license, with a callback that holds this presenter. startScan and
 * cancelScan manage one AppScanTask whose results go to scanListener.
 */
package fancy.security.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.format.DateUtils;

import androidx.core.app.JobIntentService;

import app.applock.listener.AdsUmpCallback;

import app.remoteconfig.ConfigObject;
import app.remoteconfig.RemoteConfigManager2;

import app.ui.recommend.SecureBrowserClickListener;

import contract.MainPresenterApi;
import contract.MainView;

import f00.LicenseCallback;

import fancy.lib.applock.service.CleanLockedAppDBJobIntentService;
import fancy.lib.junkclean.service.CleanPackageToNameDBJobIntentService;
import fancy.lib.notificationclean.service.SyncNCConfigJobIntentService;
import fancy.lib.screenshotclean.service.CleanScreenshotRecycleBinJobIntentService;
import fancy.lib.similarphoto.service.CleanPhotoRecycleBinJobIntentService;
import fancy.lib.whatsappcleaner.ui.service.CleanFileRecycleBinJobIntentService;

import gameboost.GameBoostResources;

import gu.AppScanTask;

import analytics.AnalyticsTracker;

import io.LicenseManager;

import jm.AppContext;
import common.AsyncTaskExecutor;
import logging.Logger;

import mo.PreferenceService;

import billing.LicenseScene;
import billing.RefreshLicenseParam;

import dailyreport.DailyReportController;
import dailyreport.ReportConfigs;
import dailyreport.ReportTask;

import pu.PackageNameScanTask;

import presenter.BasePresenter;

import mvpview.BaseView;

public class MainPresenter extends BasePresenter implements MainPresenterApi {

    public static final Logger logger = Logger.create(MainPresenter.class);

    /**
     * Holds only the latest scan; a new startScan replaces the reference without cancelling an
     * earlier task.
     */
    public AppScanTask scanTask;

    /**
     * Attached to every scan task; cancelScan detaches it before cancelling.
     */
    public final AdsUmpCallback scanListener = new AdsUmpCallback(this);

    @Override
    public final void startScan() {
        MainView mainView = (MainView) view;
        // Without a view there is no context for the scan resources, so no scan starts.
        if (mainView == null) return;

        Context context = mainView.getContext();
        AppScanTask task = new AppScanTask();
        task.resources = GameBoostResources.getInstance(context);
        scanTask = task;
        // The listener is set before execute, so the task has it from the start.
        task.listener = scanListener;
        AsyncTaskExecutor.execute(task);
    }

    @Override
    public final void cancelScan() {
        if (scanTask != null) {
            // Detached before cancel(true) so the cancelled task no longer holds this presenter's
            // listener, and the reference is cleared so a second cancel does nothing.
            scanTask.listener = null;
            scanTask.cancel(true);
            scanTask = null;
        }
    }

    @Override
    public final void attachView(BaseView view) {
        MainView mainView = (MainView) view;
        RemoteConfigManager2.getInstance().refreshFromServer();

        // The application context is used for the tasks and services started below, so they do not
        // hold the activity.
        Context context = mainView.getContext().getApplicationContext();

        SharedPreferences scanAppNamePref = context.getSharedPreferences("main", 0);
        // -1 stands for "never scanned", both when the preferences are missing and when the key is
        // absent.
        long lastCheckAppNameTime = scanAppNamePref == null ? -1 : scanAppNamePref.getLong("last_scan_app_name_time", -1);
        long lastCheckTimeInterval = System.currentTimeMillis() - lastCheckAppNameTime;
        // Scans if never done, if the clock went back (negative interval) or if more than a day
        // has passed; a scan 25 hours ago triggers one, 23 hours ago does not. This method never
        // writes that timestamp.
        if (lastCheckAppNameTime <= 0 || lastCheckTimeInterval < 0 || lastCheckTimeInterval > DateUtils.DAY_IN_MILLIS) {
            PackageNameScanTask task = new PackageNameScanTask(context);
            task.listener = new SecureBrowserClickListener(context);
            AsyncTaskExecutor.execute(task);
        }


        // The daily report is skipped while the install is still fresh
        DailyReportController dailyReportController = DailyReportController.getInstance();
        long reportTime = System.currentTimeMillis();
        ConfigObject reportConfig = ReportConfigs.getDailyReportConfig();
        // Defaults to one day when there is no report config or the key is missing.
        long skipTimeSinceInstall = reportConfig == null ? DateUtils.DAY_IN_MILLIS : reportConfig.getLongWithDefault(DateUtils.DAY_IN_MILLIS, "DelayTimeSinceFreshInstall");
        long installTime = dailyReportController.installTime;
        // Skipped only when now is after install and inside the window; installed 10 hours ago
        // with a one-day window skips, while a clock set before the install time runs the report.
        if (reportTime > installTime && reportTime - installTime < skipTimeSinceInstall) {
            DailyReportController.log.debug("Within skipTimeSinceInstall, no need to do DR");
        } else {
            // The report runs on its own new thread, apart from the calling thread.
            new Thread(new ReportTask(dailyReportController, context, reportTime, 0)).start();
        }

        // One timestamp for all the checks below, so every stored time records the same moment.
        long now = System.currentTimeMillis();

        SharedPreferences packageToNamePref = context.getSharedPreferences("main", 0);
        long lastCleanPackageToNameDBTime = packageToNamePref == null ? -1 : packageToNamePref.getLong("last_clean_package_to_name_db_time", -1);
        long lastCleanPackageToNameDBTimeInterval = now - lastCleanPackageToNameDBTime;
        // Runs every four days, or when the stored time is missing or in the future; the time is
        // saved as soon as the job is enqueued, before it runs.
        if (lastCleanPackageToNameDBTime < 0 || lastCleanPackageToNameDBTimeInterval > 4 * DateUtils.DAY_IN_MILLIS || lastCleanPackageToNameDBTimeInterval < 0) {
            // JobIntentService needs a fixed job id per service class, so each service here has
            // its own constant.
            JobIntentService.enqueueWork(context, CleanPackageToNameDBJobIntentService.class, 180904,
                    new Intent(context, CleanPackageToNameDBJobIntentService.class));

            SharedPreferences sp = context.getSharedPreferences("main", 0);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong("last_clean_package_to_name_db_time", now);
                editor.apply();
            }
        }

        SharedPreferences lockedAppPref = context.getSharedPreferences("app_lock", 0);
        long lastCleanLockedAppDBTime = lockedAppPref == null ? -1 : lockedAppPref.getLong("last_clean_locked_app_db_time", -1);
        long lastCleanLockedAppDBTimeInterval = now - lastCleanLockedAppDBTime;
        // The same pattern with a five-day interval, kept in the "app_lock" preferences.
        if (lastCleanLockedAppDBTime < 0 || lastCleanLockedAppDBTimeInterval > 5 * DateUtils.DAY_IN_MILLIS || lastCleanLockedAppDBTimeInterval < 0) {
            JobIntentService.enqueueWork(context, CleanLockedAppDBJobIntentService.class, 180905,
                    new Intent(context, CleanLockedAppDBJobIntentService.class));

            SharedPreferences sp = context.getSharedPreferences("app_lock", 0);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong("last_clean_locked_app_db_time", now);
                editor.apply();
            }
        }

        SharedPreferences telsaRaPref = context.getSharedPreferences("notification_clean", 0);
        long lastSyncNCServerConfigTime = telsaRaPref == null ? -1 : telsaRaPref.getLong("last_sync_nc_config_time", -1);
        long lastSyncNCServerConfigTimeInterval = now - lastSyncNCServerConfigTime;
        // The same pattern with a six-day interval, kept in the "notification_clean" preferences.
        if (lastSyncNCServerConfigTime < 0 || lastSyncNCServerConfigTimeInterval > 6 * DateUtils.DAY_IN_MILLIS || lastSyncNCServerConfigTimeInterval < 0) {
            JobIntentService.enqueueWork(context, SyncNCConfigJobIntentService.class, 180906,
                    new Intent(context, SyncNCConfigJobIntentService.class));

            SharedPreferences sp = context.getSharedPreferences("notification_clean", 0);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong("last_sync_nc_config_time", now);
                editor.apply();
            }
        }

        SharedPreferences similarPhotoPref = context.getSharedPreferences("similar_photo", 0);
        long lastCleanRecycledPhotoBinTime = similarPhotoPref == null ? -1 : similarPhotoPref.getLong("last_clean_recycled_photo_bin_time", -1);
        long lastCleanRecycledPhotoBinTimeInterval = now - lastCleanRecycledPhotoBinTime;
        // The same pattern with a one-day interval for the photo recycle bin.
        if (lastCleanRecycledPhotoBinTime < 0 || lastCleanRecycledPhotoBinTimeInterval > DateUtils.DAY_IN_MILLIS || lastCleanRecycledPhotoBinTimeInterval < 0) {
            JobIntentService.enqueueWork(context, CleanPhotoRecycleBinJobIntentService.class, 180907,
                    new Intent(context, CleanPhotoRecycleBinJobIntentService.class));

            SharedPreferences sp = context.getSharedPreferences("similar_photo", 0);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong("last_clean_recycled_photo_bin_time", now);
                editor.apply();
            }
        }

        SharedPreferences screenshotCleanerPref = context.getSharedPreferences("screenshot_cleaner", 0);
        long lastCleanRecycledScreenshotBinTime = screenshotCleanerPref == null ? -1 : screenshotCleanerPref.getLong("last_clean_recycled_screenshot_bin_time", -1);
        long lastCleanRecycledScreenshotBinTimeInterval = now - lastCleanRecycledScreenshotBinTime;
        // One stored time gates two jobs; both are enqueued together and share the screenshot
        // cleaner's timestamp.
        if (lastCleanRecycledScreenshotBinTime < 0 || lastCleanRecycledScreenshotBinTimeInterval > DateUtils.DAY_IN_MILLIS || lastCleanRecycledScreenshotBinTimeInterval < 0) {
            JobIntentService.enqueueWork(context, CleanScreenshotRecycleBinJobIntentService.class, 180909,
                    new Intent(context, CleanScreenshotRecycleBinJobIntentService.class));
            // The WhatsApp cleaner's file recycle bin drops its expired copies on the same daily run.
            JobIntentService.enqueueWork(context, CleanFileRecycleBinJobIntentService.class, 180911,
                    new Intent(context, CleanFileRecycleBinJobIntentService.class));

            SharedPreferences sp = context.getSharedPreferences("screenshot_cleaner", 0);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putLong("last_clean_recycled_screenshot_bin_time", now);
                editor.apply();
            }
        }


        SharedPreferences trackPref = context.getSharedPreferences("main", 0);
        // Runs once per install: the flag is saved whether or not the event was logged, so devices
        // on O or later are marked done too.
        if (trackPref == null || !trackPref.getBoolean("has_tracked_d_info", false)) {
            boolean isPreO = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
            if (isPreO) {
                AnalyticsTracker.getInstance().logEvent("is_pre_o", null);
            }

            SharedPreferences sp = context.getSharedPreferences("main", 0);
            SharedPreferences.Editor editor = sp == null ? null : sp.edit();
            if (editor != null) {
                editor.putBoolean("has_tracked_d_info", true);
                editor.apply();
            }
        }

        // 刷新licenseClient
        LicenseManager licenseManager = LicenseManager.getInstance();
        LicenseCallback licenseCallback = new LicenseCallback(this);
        RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.getInstance();
        // Extra package names come from remote config, and are null when the key is absent.
        String[] otherPackages = remoteConfigManager2.getStringArray(remoteConfigManager2.createKey("com_LicenseOtherPackageNames"), null);
        RefreshLicenseParam param = new RefreshLicenseParam();
        param.skuGroup = "default";
        param.userType = LicenseScene.ANONYMOUS;
        // The stored preference decides forceRefresh and defaults to false.
        boolean checkLicense = PreferenceService.instance.getBool(licenseManager.context, "always_check_license_when_enter_main_ui ", false);
        param.forceRefresh = checkLicense;
        param.checkUpgrade = true;
        param.shouldCheckLicenseByAdidAndFirebaseId = false;
        param.packageName = licenseManager.context.getPackageName();
        param.otherPackageNames = otherPackages;
        // Falls back to the global app context when the license manager's context yields no
        // package name.
        if (param.packageName == null) {
            param.packageName = AppContext.context.getPackageName();
        }
        licenseManager.client.refreshLicense(param, licenseCallback);
    }
}
