package antivirusengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import antivirusscan.IgnoreAppRepository;

import common.BackgroundExecutors;

import fancy.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import fancy.lib.common.avengine.model.ScanResult;

import logging.Logger;

import utils.BitmapUtils;

/**
 * Antivirus work outside the scan screen. Realtime protection: each newly installed app is scanned,
 * and one that the pattern list names raises the alert, unless the protection is off or the app is
 * on the ignore list.
 */
public final class AntivirusController {
    public static final Logger LOG = new Logger("AntivirusController");
    private static volatile AntivirusController instance;

    public final Context appContext;

    private AntivirusController(Context context) {
        appContext = context.getApplicationContext();
    }

    public static AntivirusController getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusController.class) {
                if (instance == null) {
                    instance = new AntivirusController(context);
                }
            }
        }
        return instance;
    }

    /** Called for each newly installed app; the scan runs off the calling thread. */
    public void onPackageAdded(final String packageName) {
        SharedPreferences preferences = appContext.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("is_realtime_monitor_enabled", true)) {
            return;
        }
        BackgroundExecutors.commonPool.execute(new Runnable() {
            @Override
            public void run() {
                PackageInfo packageInfo = BitmapUtils.getPackageInfo(appContext, packageName);
                if (packageInfo == null || IgnoreAppRepository.getInstance(appContext).isIgnored(packageName)) {
                    return;
                }
                ScanResult result = AntivirusEngine.getInstance(appContext).impl.scanApp(packageInfo);
                LOG.debug("Realtime scan: " + result);
                if (result.score > 6) {
                    RealtimeVirusDetectedActivity.start(appContext, packageName, result.summary);
                }
            }
        });
    }
}
