package antivirusengine;

import android.content.Context;
import android.content.pm.PackageInfo;

import avsdk.PatternEngine;

import fancy.lib.common.avengine.model.ScanResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import virusscan.AntivirusManager;
import virusscan.FileScanRunner;
import virusscan.ScanCallback;
import virusscan.ScanResultRepository;

/**
 * Judges apps and files with the pattern engine. An app is named either by its package name or by
 * the digest of its APK file; APK verdicts are cached per app update and pattern version.
 */
public final class AntivirusEngineImpl {
    private static final Logger LOG = new Logger("AntivirusEngineImpl");

    public final PatternEngine patternEngine;
    public final FileScanRunner fileScanRunner;
    private final ScanResultRepository repository;

    public AntivirusEngineImpl(Context context) {
        patternEngine = new PatternEngine(context);
        repository = AntivirusManager.getInstance(context).repository;
        fileScanRunner = new FileScanRunner(this);
    }

    /**
     * Two passes: first every app by package name (TYPE_VIRUS), then the APKs of the apps not
     * found in the first pass (TYPE_MALWARE). Returns when both are done.
     */
    public void scanApps(List<PackageInfo> apps, ScanCallback callback) {
        ArrayList<PackageInfo> unlisted = new ArrayList<>();
        callback.onScanStart(ScanCallback.TYPE_VIRUS, apps.size());
        for (int i = 0; i < apps.size(); i++) {
            PackageInfo app = apps.get(i);
            callback.onScanProgress(ScanCallback.TYPE_VIRUS, i + 1, apps.size(), app.packageName);
            ScanResult result = checkPackage(app.packageName);
            if (result != null && result.score > 6) {
                callback.onThreatFound(ScanCallback.TYPE_VIRUS, app.packageName, result);
            } else {
                unlisted.add(app);
            }
        }
        callback.onScanFinished(ScanCallback.TYPE_VIRUS);

        callback.onScanStart(ScanCallback.TYPE_MALWARE, unlisted.size());
        for (int i = 0; i < unlisted.size(); i++) {
            PackageInfo app = unlisted.get(i);
            callback.onScanProgress(ScanCallback.TYPE_MALWARE, i + 1, unlisted.size(), app.packageName);
            ScanResult result = checkApk(app);
            if (result.score > 6) {
                callback.onThreatFound(ScanCallback.TYPE_MALWARE, app.packageName, result);
            }
        }
        callback.onScanFinished(ScanCallback.TYPE_MALWARE);
    }

    /** The verdict on one installed app, by package name first and then by its APK. */
    public ScanResult scanApp(PackageInfo app) {
        ScanResult result = checkPackage(app.packageName);
        return result != null ? result : checkApk(app);
    }

    /** Null for a file the list does not name or that can't be read. */
    public ScanResult scanFile(File file) {
        try {
            PatternEngine.Verdict verdict = patternEngine.checkFile(file);
            return verdict == null ? null : new ScanResult(file.getAbsolutePath(), verdict.score, verdict.threatName);
        } catch (IOException e) {
            LOG.warn("Cannot read " + file, e);
            return null;
        }
    }

    private ScanResult checkPackage(String packageName) {
        PatternEngine.Verdict verdict = patternEngine.checkPackage(packageName);
        return verdict == null ? null : new ScanResult(packageName, verdict.score, verdict.threatName);
    }

    private ScanResult checkApk(PackageInfo app) {
        long version = patternEngine.getVersion();
        ScanResult cached = repository.get(app.packageName, app.lastUpdateTime, version);
        if (cached != null) {
            return cached;
        }
        ScanResult result = new ScanResult(app.packageName, 0, null);
        String apk = app.applicationInfo == null ? null : app.applicationInfo.sourceDir;
        if (apk != null) {
            try {
                PatternEngine.Verdict verdict = patternEngine.checkFile(new File(apk));
                if (verdict != null) {
                    result = new ScanResult(app.packageName, verdict.score, verdict.threatName);
                }
            } catch (IOException e) {
                LOG.warn("Cannot read " + apk, e);
                return result;
            }
        }
        repository.put(result, app.lastUpdateTime, version);
        return result;
    }
}
