/*
 * Scans one installed app for the app-scan view and puts apps on the ignore list. scanApp reads
 * the package info on the calling thread and runs the engine scan on a shared background pool. It
 * posts the result back to the main thread no sooner than 1.5 seconds after the scan began.
 * addToIgnoreList hands the write to the same pool and updates the view at once.
 */
package fancy.lib.antivirus.ui.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import antivirusengine.AntivirusEngine;

import antivirusscan.IgnoreAppRepository;

import app.security.view.MessageView;
import app.security.view.ScanResultView;

import common.BackgroundExecutors;

import fancy.lib.common.avengine.model.ScanResult;

import logging.Logger;

import presenter.BasePresenter;

import utils.BitmapUtils;

/**
 * Scans one installed app with the engine and puts it on the ignore list on request.
 */
public final class AntivirusAppsPresenter extends BasePresenter<ScanResultView> implements MessageView {
    public static final Logger LOG = new Logger("AntivirusAppsPresenter");
    /** The scanning animation shows at least this long. */
    private static final long MIN_SCAN_TIME = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void scanApp(final String packageName) {
        final Context context = view.getContext().getApplicationContext();
        final PackageInfo packageInfo = BitmapUtils.getPackageInfo(context, packageName);
        // An app whose package info can't be read is reported as a stopped scan, without touching
        // the engine.
        if (packageInfo == null) {
            view.showScanStop();
            return;
        }
        view.showScanEmpty();
        final long startTime = SystemClock.elapsedRealtime();
        BackgroundExecutors.commonPool.execute(new Runnable() {
            @Override
            public void run() {
                final ScanResult result = AntivirusEngine.getInstance(context).impl.scanApp(packageInfo);
                LOG.debug("Scanned " + result);
                // Tops the wait up to the minimum. A scan that took 400 ms waits 1100 ms more,
                // while one that took 2000 ms gives a negative value that is clamped to 0.
                long wait = Math.max(0, MIN_SCAN_TIME - (SystemClock.elapsedRealtime() - startTime));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be detached during the scan or the wait. In that case the
                        // result is dropped.
                        if (view != null) {
                            view.showScanResult(result);
                        }
                    }
                }, wait);
            }
        });
    }

    @Override
    public void addToIgnoreList(final String packageName) {
        final Context context = view.getContext().getApplicationContext();
        BackgroundExecutors.commonPool.execute(new Runnable() {
            @Override
            public void run() {
                IgnoreAppRepository.getInstance(context).addIgnoredApp(packageName);
            }
        });
        // The view is updated right away, without waiting for the background write to finish.
        view.showScanStart();
    }
}
