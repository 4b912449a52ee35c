package fancy.lib.antivirus.ui.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import antivirusconfig.AntivirusConfigHelper;

import antivirusscan.ScanModel;

import app.security.view.AntivirusView;
import app.security.view.RiskThreatView;

import common.BackgroundExecutors;

import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.ThreatData;
import fancy.lib.antivirus.ui.activity.AntivirusAppsActivity;

import java.io.File;

import lambdas.DispatchTask;
import lambdas.ThreatScanTask;

import logging.Logger;

import mvpview.BaseView;

import presenter.BasePresenter;

import utils.BitmapUtils;

/**
 * Runs the antivirus scan (ThreatScanTask on its own thread) and acts on the rows it found. Each
 * action that settles a row removes it from the screen (view.showThreat).
 */
public final class AntivirusMainPresenter extends BasePresenter<AntivirusView> implements RiskThreatView {
    public static final Logger logger = new Logger("AntivirusMainPresenter");

    public ScanModel scanModel;
    /** The app whose uninstall was asked for last, until its result comes back. */
    private RiskThreatData uninstallingThreat;

    @Override
    public void bindView(BaseView view) {
        scanModel = new ScanModel(view.getContext(), (AntivirusView) view);
    }

    @Override
    public void detachView() {
        scanModel.view = null;
    }

    @Override
    public void startScan(boolean deepScan) {
        scanModel.deepScan = deepScan;
        new Thread(new ThreatScanTask(this, deepScan)).start();
    }

    /** Kept for the home card. */
    @Override
    public void updateRiskCount(int riskCount) {
        AntivirusConfigHelper config = AntivirusConfigHelper.getInstance(view.getContext());
        config.configProxy.putInt(config.context, riskCount, "RiskIssueCount");
    }

    @Override
    public void onAppUninstalled() {
        RiskThreatData threat = uninstallingThreat;
        uninstallingThreat = null;
        if (threat != null && !BitmapUtils.isAppInstalled(view.getContext(), threat.packageName)) {
            showRiskRemoved(threat);
        }
    }

    /** A tap on a row: an app opens its details. */
    @Override
    public void showThreatEntry(ThreatData threatData) {
        if (threatData.type == 2) {
            showRiskDetail((RiskThreatData) threatData);
        }
    }

    /** Asks the system to uninstall the app; onAppUninstalled follows. */
    @Override
    public void showRiskEntry(RiskThreatData entry) {
        uninstallingThreat = entry;
        view.showRisk(entry);
    }

    /** Deletes the infected file. */
    @Override
    public void showThreatRemoved(ThreatData threat) {
        if (new File(threat.packageName).delete() || !new File(threat.packageName).exists()) {
            view.showThreat(threat);
        } else {
            logger.warn("Fail to delete " + threat.packageName);
        }
    }

    @Override
    public void showRiskRemoved(RiskThreatData entry) {
        view.showThreat(entry);
    }

    /** Puts the app on the ignore list. */
    @Override
    public void showRiskIgnored(RiskThreatData entry) {
        BackgroundExecutors.commonPool.execute(new DispatchTask(0, view.getContext().getApplicationContext(), entry));
        view.showThreat(entry);
    }

    /**
     * Mends a device risk: turns realtime protection on, empties the clipboard, or opens the
     * developer settings where USB debugging is turned off.
     */
    @Override
    public void showRiskFixed(RiskThreatData entry) {
        Context context = view.getContext();
        if (entry.type == 0) {
            SharedPreferences preferences = context.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("is_realtime_monitor_enabled", true).apply();
        } else if (entry.type == 1) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
        } else if (entry.type == 9) {
            view.showDialog();
        }
        showRiskRemoved(entry);
    }

    @Override
    public void showRiskDetail(RiskThreatData entry) {
        Context context = view.getContext();
        Intent intent = new Intent(context, AntivirusAppsActivity.class);
        intent.putExtra("avsa://package_name", entry.packageName);
        context.startActivity(intent);
    }
}
