/*
 * Runs one full antivirus scan pass inline and blocks the calling thread, including while files
 * are scanned. It loads the stored ignored packages into the model's set and collects risk items:
 * real-time protection off, clipboard text present and USB debugging on. It then scans installed
 * apps that are not system apps, not this app and not ignored, and collects safe items. When
 * asked, it also scans storage files and waits for them. Results go into the ScanModel's lists and
 * scanResult, and each stage is signalled by posting a task to the model's handler.
 */
package lambdas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import analytics.AnalyticsTracker;

import antivirusengine.AntivirusEngine;
import antivirusengine.AntivirusEngineImpl;

import antivirusresult.IgnoredApp;
import antivirusresult.ScanResult;

import antivirusscan.IgnoreAppRepository;
import antivirusscan.ScanFinishedTask;
import antivirusscan.ScanModel;

import app.clipboard.ClipboardMonitor;

import com.applovin.impl.adview.z_2;
import com.applovin.impl.sdk.ad.g_2;
import com.ironsource.kk_2;
import com.ironsource.lk_2;
import com.ironsource.mk_2;

import concurrency.CountRange;

import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.SafetyThreatData;
import fancy.lib.antivirus.ui.presenter.AntivirusMainPresenter;

import fancysecurity.clean.battery.phonemaster.R;

import filescan.FileScanJob;
import filescan.FileScanner;

import intentutil.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import logging.Logger;

import storage.StorageLocation;
import storage.StorageType;

import storageutil.StorageHelper;

import virusscan.FileScanListener;
import virusscan.FileScanRunner;
import virusscan.ScanCallback;

public final class ThreatScanTask implements Runnable {

    public final AntivirusMainPresenter presenter;
    public final boolean scanFiles;

    public ThreatScanTask(AntivirusMainPresenter presenter, boolean scanFiles) {
        this.presenter = presenter;
        this.scanFiles = scanFiles;
    }

    @Override
    public final void run() {
        // Every input and output of the pass lives on the presenter's ScanModel: the engine, the
        // ignored set, the result lists and the handler used for all posts.
        ScanModel mainModel = presenter.scanModel;

        AntivirusEngine antivirus = mainModel.engine;
        HashSet HashSetIgnoredPkg = mainModel.ignoredPackages;
        ScanResult scanResult = mainModel.scanResult;
        Handler handler = mainModel.handler;
        Context context = mainModel.context;

        IgnoreAppRepository database = IgnoreAppRepository.getInstance(context);
        ArrayList listIgnoredApps = database.getIgnoredApps();
        int size = listIgnoredApps.size();
        // Ignored packages are added to a HashSet, so duplicate entries in the database collapse.
        // The set is read again when filtering installed apps.
        for (int i = 0; i < size; i++) {
            IgnoredApp ignoredApp =  (IgnoredApp)listIgnoredApps.get(i);
            Logger logger = ScanModel.logger;
            StringBuilder sb = new StringBuilder("IgnoreApp: ");
            g_2.b(sb, ignoredApp.packageName,  logger);
            HashSetIgnoredPkg.add(ignoredApp.packageName);
        }

        handler.post(new io.bidmachine.rendering.internal.view.g_2(mainModel, 1));
        // The call runs inline, so any delay it causes holds up the whole pass before the checks
        // start.
        CountRange.sleep(2000L);


        // Threats
        ArrayList listThreats = mainModel.threats;

        // Finds real-time threats 1. Real-time is not protecting
        boolean realtimeEnabled;

        SharedPreferences prefs = context.getSharedPreferences("antivirus", 0);
        // A missing key defaults to true, so real-time protection only counts as off when the
        // preference is explicitly false.
        realtimeEnabled = prefs != null ? prefs.getBoolean("is_realtime_monitor_enabled", true) : true;
        if (!realtimeEnabled) {
            RiskThreatData threatData = new RiskThreatData(
                    context.getString(R.string.text_realtime_protection),
                    context.getString(R.string.text_realtime_protection_details),
                    R.drawable.ic_vector_realtime_protection_risk,
                    0);
            listThreats.add(threatData);
        }

        // Finds real-time threats 2. Clipboard protection
        ClipboardMonitor clipboardMonitor = ClipboardMonitor.getInstance(context);
        // Clipboard text is read only while monitoring is enabled. Non-empty text is a risk here,
        // and empty or null text becomes a safe item later, so a pass normally yields one of the
        // two.
        if (ClipboardMonitor.isEnabled()) {
            clipboardMonitor=ClipboardMonitor.getInstance(context);
            String copiedText = clipboardMonitor.getPrimaryClipText();
            if (!TextUtils.isEmpty(copiedText)) {
                RiskThreatData threatData = new RiskThreatData(
                        context.getString(R.string.desc_clipboard_privacy),
                        context.getString(R.string.text_clipboard_privacy),
                        R.drawable.ic_vector_clipboard_risk,
                        1);
                listThreats.add(threatData);
                handler.post(new mk_2(mainModel, 2));
            }
        }

        // Finds real-time threats 3. USB debugging enabled
        boolean usbDebuggingEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 1;
        // The risk is listed only when an activity for the development-settings action resolves on
        // this device.
        if (usbDebuggingEnabled && IntentUtils.canResolve(context, new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"))) {
            RiskThreatData threatData = new RiskThreatData(context.getString(R.string.title_threat_usb_debugging),
                    context.getString(R.string.desc_threat_usb_debugging),
                    R.drawable.ic_vector_realtime_protection_risk,
                    9);
            listThreats.add(threatData);
        }

        handler.post(new kk_2(mainModel, 3));
        Context context2 = context;
        PackageManager packageManager = context2.getPackageManager();
        // The flag value 64 matches PackageManager.GET_SIGNATURES.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(64);
        for (int i2 = 0; i2 < installedPackages.size(); i2++) {
            PackageInfo info = installedPackages.get(i2);
            // Drops system apps, this app itself (compared case-insensitively) and ignored
            // packages. Example: in [system, b, c], removing index 0 and stepping i2 back to -1
            // lets the loop check b at index 0 next.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || context.getPackageName().equalsIgnoreCase(info.applicationInfo.packageName) || HashSetIgnoredPkg.contains(info.packageName)) {
                installedPackages.remove(info);
                // The next package has moved into this index
                i2--;
            }
        }
        ScanCallback callback = mainModel.appScanCallback;
        AntivirusEngineImpl impl = (AntivirusEngineImpl) antivirus.impl;
        // The app counts below are read from scanResult right after this call returns.
        impl.scanApps(installedPackages, callback);

        // Send event
        int installedVirusCount = 0;
        if (scanResult.riskyApps.size() + scanResult.virusApps.size() > 0) {
            ArrayList arrayList4 = scanResult.riskyApps;
            installedVirusCount = arrayList4.size() + scanResult.virusApps.size();
        }
        // The app event fires only when risky plus virus apps exceed zero; for example, 2 risky
        // and 1 virus gives count 3.
        if (installedVirusCount > 0) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            HashMap paramsMap = com.explorestack.protobuf.c_2.c("content_type", "app");
            paramsMap.put("count", Integer.valueOf(installedVirusCount));
            tracker.sendEvent("OTH_VirusDetected", paramsMap);
        }

        // Finds safe item. 1. No virus inside apps
        ArrayList listSafeItems = mainModel.safeItems;
        boolean noVirusFound = true;
        if (scanResult.riskyApps.size() + scanResult.virusApps.size() > 0) {
            noVirusFound = false;
        }
        if (noVirusFound) {
            // The count shown comes from all installed packages, including system and ignored
            // ones, so it is not the number of apps scanned.
            int count = context.getPackageManager().getInstalledPackages(0).size();
            SafetyThreatData threatData = new SafetyThreatData(context.getString(R.string.text_no_viruses_detected),
                    context.getString(R.string.text_no_viruses_detected_details, count),
                    R.drawable.ic_vector_no_viruses_detected,
                    4);
            listSafeItems.add(threatData);
        }

        clipboardMonitor=ClipboardMonitor.getInstance(context);
        if (ClipboardMonitor.isEnabled()) {
            clipboardMonitor=ClipboardMonitor.getInstance(context);
            String copiedText = clipboardMonitor.getPrimaryClipText();
            if (TextUtils.isEmpty(copiedText)) {
                SafetyThreatData threatData = new SafetyThreatData(context.getString(R.string.text_clipboard_clean),
                        context.getString(R.string.text_clipboard_clean_details),
                        R.drawable.ic_vector_clipboard_clean,
                        5);
                listSafeItems.add(threatData);
            }
        }

        // Finds safe item. 3. Real-time protection
        SharedPreferences prefs2 = context.getSharedPreferences("antivirus", 0);
        // This reads the same preference with the same default as the risk check, so exactly one
        // of the two real-time items is added unless the value changes between the reads.
        if (prefs2 != null ? prefs2.getBoolean("is_realtime_monitor_enabled", true) : true) {
            SafetyThreatData threatData = new SafetyThreatData(context.getString(R.string.text_realtime_scan_enabled),
                    context.getString(R.string.text_realtime_scan_enabled_details),
                    R.drawable.ic_vector_realtime_protection_safe,
                    7);
            listSafeItems.add(threatData);
        }

        // Without a file scan, the pass skips straight to the final post, and ScanFinishedTask is
        // never posted.
        if (scanFiles) {
            // Starts scanning files
            handler.post(new z_2(mainModel, 4));

            ArrayList<String> scanPaths = new ArrayList<String>();
            // The external storage root is always scanned first.
            scanPaths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
            ArrayList<StorageLocation> storages = StorageHelper.getStorageLocations();
            String extStoragePath=null;

            // An SD card path is looked up only when more than one storage location exists, and
            // the first SdCard entry wins.
            if(storages.size()>1) {
                int size2 = storages.size();
                for (int i = 0 ; i < size2 ; i++) {
                    StorageLocation l = (StorageLocation) storages.get(i);
                    if(l.type== StorageType.SdCard){
                        extStoragePath=l.path;
                        break;
                    }
                }
            }

            if(extStoragePath!=null)
                scanPaths.add(extStoragePath);

            ScanCallback callback2 = mainModel.fileScanCallback;
            AntivirusEngineImpl impl5 = (AntivirusEngineImpl) antivirus.impl;
            FileScanRunner fileScanRunner = impl5.fileScanRunner;
            fileScanRunner.getClass();
            ArrayList filePaths = new ArrayList();
            // The latch is handed only to the FileScanListener, so the await below ends only
            // through that listener. The file scan itself runs on a new thread.
            CountDownLatch cdl2 = new CountDownLatch(1);
            FileScanner fileScanner = fileScanRunner.getFileScanner();
            FileScanListener cb = new FileScanListener(fileScanRunner, callback2, cdl2, filePaths);
            fileScanner.getClass();

            new Thread(new FileScanJob(fileScanner,  cb,  scanPaths)).start();


            try {
                // An interruption is logged and the pass goes on with whatever file results exist.
                cdl2.await();
            } catch (InterruptedException e) {
                FileScanRunner.logger.error(null, e);
            }
            int infectedFilesCount = 0;
            int fileThreatCount = scanResult.virusFiles.size();
            if (fileThreatCount > 0) {
                infectedFilesCount = scanResult.virusFiles.size();
            }
            // The file event mirrors the app event, with content type "file".
            if (infectedFilesCount > 0) {
                AnalyticsTracker tracker2 = AnalyticsTracker.getInstance();
                HashMap params2 = com.explorestack.protobuf.c_2.c("content_type", "file");
                params2.put("count", Integer.valueOf(infectedFilesCount));
                tracker2.sendEvent("OTH_VirusDetected", params2);
            }

            // Posted after the file counts are read, so it runs before the final post queued next.
            handler.post(new ScanFinishedTask(mainModel));
        }

        // Threat processing completed
        handler.post(new lk_2(mainModel, 1));
    }
}
