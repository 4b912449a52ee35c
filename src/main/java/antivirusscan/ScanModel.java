/*
 * Collects the findings of one antivirus scan and relays its progress to a screen. The engine
 * reports through a single ThreatCallback, which serves as both the app and the file callback.
 * That callback stores threats in scanResult under that object's lock and posts each screen change
 * to the main-thread handler. Every posted task reads the volatile view once and does nothing if
 * it has become null, so the screen can detach mid-scan. getThreatCount and buildResult take the
 * same lock, so they see a consistent set of lists while the scan thread keeps adding.
 */
package antivirusscan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import antivirusengine.AntivirusEngine;

import antivirusresult.ScanResult;

import app.security.view.AntivirusView;

import fancy.lib.antivirus.model.AppVirusRiskThreatData;
import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.SafetyThreatData;
import fancy.lib.antivirus.model.VirusRiskThreatData;

import fancysecurity.clean.battery.phonemaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import logging.Logger;

import scanresult.ThreatScanResult;

import utils.BitmapUtils;

import virusscan.ScanCallback;

/**
 * State of one antivirus scan: what was found so far and the screen it reports to. The scan thread
 * fills it; every screen update is posted to handler (main thread) and skipped once the screen is
 * gone (view null).
 */
public final class ScanModel {
    public static final Logger logger = new Logger("ScanModel");

    public final Context context;
    public final AntivirusEngine engine;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashSet<String> ignoredPackages = new HashSet<>();
    public final ScanResult scanResult = new ScanResult();
    public final ArrayList<RiskThreatData> threats = new ArrayList<>();
    public final ArrayList<SafetyThreatData> safeItems = new ArrayList<>();
    public final ScanCallback appScanCallback = new ThreatCallback();
    /**
     * This is the same instance as appScanCallback, so both kinds of scan share one lastPercent,
     * and onScanStart resets it for each run.
     */
    public final ScanCallback fileScanCallback = appScanCallback;
    public volatile AntivirusView view;
    public volatile boolean deepScan;

    public ScanModel(Context context, AntivirusView view) {
        // Keeps only the application context, so the model does not hold on to the calling
        // screen's context.
        this.context = context.getApplicationContext();
        this.view = view;
        engine = AntivirusEngine.getInstance(context);
    }

    /**
     * Overall progress in percent of a row's progress: row 0 (the device checks) takes 0-10, rows 1
     * (apps by package) and 2 (apps by APK) and, in a deep scan, row 3 (files) share the rest.
     */
    public int overallProgress(int row, int percent) {
        // Each array lists row start points plus a closing bound, and a row covers starts[row] to
        // starts[row + 1]. Without deepScan, row 3 spans 100 to 100 and stays at 100. For example,
        // in a deep scan row 2 at 50% gives 40 + 30 * 50 / 100 = 55. The row must be 0 to 3, or
        // the array index fails.
        int[] starts = deepScan ? new int[]{0, 10, 40, 70, 100} : new int[]{0, 10, 55, 100, 100};
        return starts[row] + (starts[row + 1] - starts[row]) * percent / 100;
    }

    public int getThreatCount() {
        synchronized (scanResult) {
            return threats.size() + scanResult.riskyApps.size() + scanResult.virusApps.size() + scanResult.virusFiles.size();
        }
    }

    public ThreatScanResult buildResult() {
        synchronized (scanResult) {
            // Copies every list inside the lock, so the returned result does not change while the
            // scan keeps adding.
            return new ThreatScanResult(new ArrayList<>(threats), new ArrayList<>(scanResult.virusApps), new ArrayList<>(scanResult.riskyApps),
                    new ArrayList<>(scanResult.virusFiles), new ArrayList<>(safeItems));
        }
    }

    /** Records the engine's findings and shows the progress of each kind on its scan row. */
    private final class ThreatCallback implements ScanCallback {
        /**
         * Last percent posted for the current run. The value -1 lets the first progress report of
         * a run through.
         */
        private int lastPercent = -1;

        @Override
        public void onScanStart(int type, int total) {
            lastPercent = -1;
            if (type == TYPE_MALWARE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AntivirusView v = view;
                        if (v != null) {
                            v.setIcon(100);
                            v.showLoading();
                        }
                    }
                });
            }
        }

        @Override
        public void onScanProgress(final int type, int scanned, int total, final String item) {
            // Integer division floors the percent, so 7 of 30 gives 23, and a total of 0 counts as
            // done. A repeat of the last value is dropped, so the main thread gets at most one
            // post per percent step.
            final int percent = total == 0 ? 100 : scanned * 100 / total;
            if (percent == lastPercent) {
                return;
            }
            lastPercent = percent;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Read once, so the null check and the calls below use the same screen even if
                    // view is cleared meanwhile.
                    AntivirusView v = view;
                    if (v == null) {
                        return;
                    }
                    v.showStatus(item);
                    // The type is shifted by one because row 0 is taken by the device checks.
                    v.setIndex(overallProgress(type + 1, percent));
                    if (type == TYPE_VIRUS) {
                        v.setVirusScanProgress(percent);
                    } else if (type == TYPE_MALWARE) {
                        v.setScore(percent);
                    } else {
                        v.updateFileScanProgress(percent);
                    }
                }
            });
        }

        @Override
        public void onThreatFound(int type, String item, fancy.lib.common.avengine.model.ScanResult result) {
            logger.debug("Threat found: " + result);
            synchronized (scanResult) {
                if (type == TYPE_FILE) {
                    scanResult.virusFiles.add(new VirusRiskThreatData(R.drawable.ic_vector_file_virus, item, new File(item).getName(), 3, result.summary));
                } else {
                    String appName = BitmapUtils.getAppName(context, item);
                    // Falls back to the package name when no app name is found. A score above 7
                    // files the app under virusApps, so a score of 8 counts as a virus while 7 or
                    // less is only risky.
                    AppVirusRiskThreatData threat = new AppVirusRiskThreatData(item, appName == null ? item : appName, result.summary);
                    (result.score > 7 ? scanResult.virusApps : scanResult.riskyApps).add(threat);
                }
            }
            // Taken after the lock is released and captured in the task, so the screen shows the
            // total as of this finding.
            final int count = getThreatCount();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AntivirusView v = view;
                    if (v != null) {
                        v.setTotal(count);
                    }
                }
            });
        }

        @Override
        public void onScanFinished(int type) {
            // Only the malware run marks completion on the screen. Other types finish without a
            // post.
            if (type == TYPE_MALWARE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AntivirusView v = view;
                        if (v != null) {
                            v.setCount(100);
                        }
                    }
                });
            }
        }
    }
}
