/*
 * Scans newly installed apps and raises an alert screen for any app the engine rates as a threat.
 * checkNewApp checks the realtime switch on the caller's thread. Then, on a shared background
 * pool, it reads the package, skips apps whose info can't be read or that are on the ignore list,
 * and scans the rest. When the score is above 6, it starts this activity with the package and
 * threat name. The activity shows the app's icon, name and threat, and wires its close, uninstall
 * and ignore buttons to listeners built with this activity.
 */
package fancy.lib.antivirus.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.KeyCallbackClickListener;
import app.ui.listeners.SideMessageClickListener;
import app.ui.listeners.SwitchClickListener;

import antivirusengine.AntivirusEngine;

import antivirusscan.IgnoreAppRepository;

import appinfo.AppItem;

import com.bumptech.glide.Glide;

import common.BackgroundExecutors;

import fancy.lib.common.avengine.model.ScanResult;
import fancy.lib.common.ui.activity.AppBaseActivity;

import fancysecurity.clean.battery.phonemaster.R;

import logging.Logger;

import presenter.BasePresenter2;

import utils.BitmapUtils;

/**
 * Realtime protection: each newly installed app is scanned ({@link #checkNewApp}), and one that the
 * pattern list names raises this alert over any screen, with uninstall, ignore and close; unless
 * the protection is off or the app is on the ignore list.
 */
public class RealtimeVirusDetectedActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger LOG = new Logger("RealtimeVirusDetectedActivity");
    public static final String EXTRA_PACKAGE_NAME = "package_name";
    public static final String EXTRA_THREAT_NAME = "threat_name";

    public AppItem detectedApp;

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because checkNewApp calls this with the application context
     * from a background thread, and that context has no task to start into.
     */
    public static void start(Context context, String packageName, String threatName) {
        Intent intent = new Intent(context, RealtimeVirusDetectedActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        intent.putExtra(EXTRA_THREAT_NAME, threatName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called for each newly installed app; the scan runs off the calling thread. */
    public static void checkNewApp(Context context, final String packageName) {
        final Context appContext = context.getApplicationContext();
        SharedPreferences preferences = appContext.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        // The switch is read before anything is queued, so with protection off no background work
        // is done. The default true means protection is on until it is set otherwise.
        if (!preferences.getBoolean("is_realtime_monitor_enabled", true)) {
            return;
        }
        BackgroundExecutors.commonPool.execute(new Runnable() {
            @Override
            public void run() {
                PackageInfo packageInfo = BitmapUtils.getPackageInfo(appContext, packageName);
                // A package whose info can't be read is dropped without a scan, as is any app the
                // user chose to ignore.
                if (packageInfo == null || IgnoreAppRepository.getInstance(appContext).isIgnored(packageName)) {
                    return;
                }
                ScanResult result = AntivirusEngine.getInstance(appContext).impl.scanApp(packageInfo);
                LOG.debug("Realtime scan: " + result);
                // Only a score strictly above 6 raises the alert. A score of exactly 6 is logged
                // and dropped.
                if (result.score > 6) {
                    // result.summary becomes the threat name that the alert shows.
                    start(appContext, packageName, result.summary);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        // Without a package name there is nothing to show, so the screen closes before inflating
        // its layout.
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_realtime_virus_detected);
        detectedApp = new AppItem(packageName);
        // Only the package name travels in the intent, so the package info is looked up again
        // here.
        detectedApp.setPackageInfo(BitmapUtils.getPackageInfo(this, packageName));

        ImageView iconView = findViewById(R.id.iv_app_icon);
        Glide.with(this).load(detectedApp).into(iconView);
        ((TextView) findViewById(R.id.tv_app_name)).setText(detectedApp.appName);
        ((TextView) findViewById(R.id.tv_threat_name)).setText(getString(R.string.desc_realtime_virus_detected,
                getIntent().getStringExtra(EXTRA_THREAT_NAME)));
        findViewById(R.id.btn_close).setOnClickListener(new KeyCallbackClickListener(this, 2));
        findViewById(R.id.btn_uninstall).setOnClickListener(new SideMessageClickListener(this, 1));
        findViewById(R.id.btn_ignore).setOnClickListener(new SwitchClickListener(this, 2));
    }
}
