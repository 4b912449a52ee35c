/*
 * Runs the antivirus scan screen and shows its result. onCreate sets up the views and the adapter,
 * then either jumps straight to the result (when threats were cleaned within the remote interval)
 * or asks the presenter to start a scan. Presenter callbacks then start and finish four scan rows
 * in turn: showScanDone starts apk, showRetry virus, showLoading malware and showEmpty file.
 * showItem receives the final ThreatScanResult and fills the risk and safety groups. showThreat
 * removes a handled threat, recounts the risks and recolours the screen. isScanning and
 * isFinishAllowed decide how back and finish behave.
 */
package fancy.lib.antivirus.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import ads.AdManager;
import host.PresenterHost;

import app.adtype.AdType;

import app.cleanui.AnimationUpdateListener;

import antivirusactions.BackClickListener;
import antivirusactions.DeleteThreatClickListener;
import antivirusactions.ExitScanClickListener;
import antivirusactions.FinishCallback;
import antivirusactions.ShowResultRunnable;

import app.security.view.AntivirusView;
import app.security.view.RiskThreatView;

import richtext.KeyValuePair;
import richtext.Label;

import com.applovin.impl.communicator.b_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import delayedtasks.DelayedActivityTask;

import fancy.lib.antivirus.model.RiskThreatData;
import fancy.lib.antivirus.model.SafetyThreatData;
import fancy.lib.antivirus.model.ThreatData;
import fancy.lib.antivirus.ui.presenter.AntivirusMainPresenter;
import fancy.lib.antivirus.ui.view.PreserverAnimationLinearLayoutManager;
import fancy.lib.antivirus.ui.view.ProgressLineView;
import fancy.lib.antivirus.ui.view.ScanView;
import fancy.lib.common.ui.activity.PerformCleanActivity;

import fancysecurity.clean.battery.phonemaster.R;

import interstitial.InterstitialAdHelper;

import app.monitor.ProUserChecker;

import logging.Logger;

import mvp.PresenterBinding;

import app.remoteconfig.RemoteConfigManager2;

import scanitem.ScanItemView;

import scanresult.ThreatScanResult;

import settingsactions.SettingsClickListener;

import systemsettings.SystemSettingsUtils;

import threatlist.RiskThreatGroup;
import threatlist.SafetyThreatGroup;
import threatlist.ThreatGroup;
import threatlist.ThreatListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements the AntivirusView callbacks the presenter drives. Each callback only updates views or
 * state held here, so the scan order comes from the presenter.
 */
@PresenterBinding(AntivirusMainPresenter.class)
public class AntivirusMainActivity extends PerformCleanActivity<RiskThreatView> implements AntivirusView, PresenterHost {

    public static final Logger LOGGER = new Logger("AntivirusMainActivity");

    /**
     * Tag passed to showCleanResult in showTransition, together with cleanResult.
     */
    public final Label moduleTag = new Label("N_Antivirus");
    /**
     * Read from the "deep_scan" intent extra. It decides whether the file scan row is shown and
     * whether showItem records "has_deep_scan".
     */
    public boolean deepScan;

    public ViewFlipper viewFlipper;
    public RelativeLayout rootLayout;
    public ScanItemView virusScanItem;
    public ScanItemView malwareScanItem;
    public ScanItemView fileScanItem;
    public ScanItemView apkScanItem;
    public TextView detailsText;
    public ProgressLineView progressLineView;
    public TextView progressValueText;
    public TextView percentageText;
    public ImageView scanIcon;
    public TextView scanProcedureText;
    public TextView threatStateText;
    public TextView threatsDetailsText;
    /**
     * Group order is fixed by showItem: index 0 is the risk group and index 1 is the safety group.
     * showThreat and getThreatRiskCount cast and count by these indexes.
     */
    public ThreatListAdapter threatAdapter;
    public LinearLayout resultHeaderLayout;
    public LinearLayout resultLayout;
    public ImageView okIcon;
    /**
     * Created in dismissDialog and kept so that setColor can cancel it if it is still running when
     * the apk row finishes.
     */
    public ValueAnimator progressAnimator;
    public TextView resultMessageText;
    public AdManager.BannerAd bannerAd;
    public RelativeLayout bannerAdContainer;
    public RelativeLayout bannerAdPlaceholder;
    /**
     * Repeats forever once started, so it must be cancelled in showScanDone before being replaced
     * and in onDestroy.
     */
    public ObjectAnimator rotateAnimator;
    /**
     * True from showScanDone until showItem. While true, onBackPressed asks for confirmation
     * instead of leaving.
     */
    public boolean isScanning = false;
    public TitleBar titleBar;
    public TitleBar.ButtonItem titleBarAction;

    /**
     * Bound to the main looper, so every delayed post here runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While false, finish() goes through an interstitial with FinishCallback instead of closing at
     * once. Both paths of onCreate leave it false.
     */
    public boolean isFinishAllowed = false;
    /**
     * Set by ScanAnimatorListener when an animation starts. While it is true and no scan runs,
     * back presses are ignored.
     */
    public boolean isAnimationRunning;
    /**
     * Null until showScanResult builds it. showTransition passes it on, so it must run after
     * showScanResult.
     */
    public KeyValuePair cleanResult;
    public final ThreatItemListener itemListener = new ThreatItemListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_antivirus_main);

        // Preloads the interstitial and the banner placements early so they are ready when
        // finish() and the scan phase ask for them.
        AdManager.getInstance().preload(AdType.Interstitial, "I_TRB_Antivirus");
        AdManager.getInstance().preload(AdType.Banner, "B_AntivirusScanning");
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
        deepScan = this.getIntent().getBooleanExtra("deep_scan", false);

        TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> titleBarActions = new ArrayList<>();
        // The settings button is created, added and then hidden. Setting visible only takes effect
        // after titleBar.refresh().
        this.titleBarAction = new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_vector_setting), new TitleBar.TextRes(R.string.settings), new SettingsClickListener(this));
        titleBarActions.add(this.titleBarAction);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_antivirus);
        configure.setBackground(R.color.transparent);
        configure.setBackListener(new BackClickListener(this));
        titleBar.buttonItems = titleBarActions;
        configure.apply();
        this.titleBarAction.visible = false;
        titleBar.refresh();
        this.titleBar = titleBar;

        viewFlipper = this.findViewById(R.id.flipper);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.virus_scan_in));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.virus_scan_out));
        ScanView scanView = this.findViewById(R.id.v_scan);
        rootLayout = this.findViewById(R.id.main);
        // Row indexes: 0 apk, 1 virus, 2 malware, 3 file. The file row stays GONE unless this is a
        // deep scan.
        apkScanItem = scanView.getItemView(0);
        virusScanItem = scanView.getItemView(1);
        malwareScanItem = scanView.getItemView(2);
        fileScanItem = scanView.getItemView(3);
        fileScanItem.setVisibility(deepScan ? View.VISIBLE : View.GONE);
        this.detailsText = this.findViewById(R.id.tv_details);
        progressLineView = findViewById(R.id.v_progress);
        progressValueText = findViewById(R.id.tv_progress_value);
        percentageText = findViewById(R.id.tv_percentage);
        scanIcon = findViewById(R.id.iv_scan);
        scanProcedureText = findViewById(R.id.tv_scan_procedure);
        threatStateText = findViewById(R.id.tv_threat_state);
        threatsDetailsText = findViewById(R.id.tv_threats_details);
        ThinkRecyclerView threatListRecyclerView = findViewById(R.id.rv_threats);
        ThreatListAdapter adapter = new ThreatListAdapter(this);
        threatAdapter = adapter;
        adapter.listener = itemListener;
        threatListRecyclerView.setAdapter(threatAdapter);
        threatListRecyclerView.setHasFixedSize(true);
        threatListRecyclerView.setLayoutManager(new PreserverAnimationLinearLayoutManager(this));
        resultHeaderLayout = findViewById(R.id.ll_result_header);
        resultLayout = findViewById(R.id.ll_result);
        okIcon = findViewById(R.id.iv_ok);
        resultMessageText = findViewById(R.id.tv_result_message);
        bannerAdContainer = findViewById(R.id.v_banner_ad_container);
        bannerAdPlaceholder = findViewById(R.id.v_banner_ad_placeholder);
        // Pro users, and users whose "ad_config" has is_ads_disabled, get no banner area. The
        // container becomes INVISIBLE, so it keeps its space, while the placeholder is removed.
        if (!ProUserChecker.isPro(this)) {
            SharedPreferences adConfigPreferences = this.getSharedPreferences("ad_config", MODE_PRIVATE);
            boolean isAdsDisabled = adConfigPreferences == null ? false : adConfigPreferences.getBoolean("is_ads_disabled", false);
            if (isAdsDisabled) {
                bannerAdContainer.setVisibility(View.INVISIBLE);
                bannerAdPlaceholder.setVisibility(View.GONE);
            }
        } else {
            bannerAdContainer.setVisibility(View.INVISIBLE);
            bannerAdPlaceholder.setVisibility(View.GONE);
        }

        // Resets "upgraded_non_scanned_apps_count" to 0 on every entry, whether or not a scan
        // follows.
        SharedPreferences preferences = this.getSharedPreferences("antivirus", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putInt("upgraded_non_scanned_apps_count", 0);
            editor.apply();
        }

        // Skip the scan if threats were cleaned within the remotely configured interval.
        long now = System.currentTimeMillis();
        SharedPreferences antivirusPreferences = getSharedPreferences("antivirus", MODE_PRIVATE);
        long lastCleanTime = antivirusPreferences == null ? 0 : antivirusPreferences.getLong("last_clean_threats_time", 0);
        // The now > lastCleanTime check skips the shortcut if the clock is earlier than the stored
        // time. With the default interval of 0 the condition never holds, so a scan always runs.
        // Example: with an interval of 600000 and a clean 120000 ms ago, 120000 < 600000 holds, so
        // the scan is skipped unless "always_optimize_enabled" is set.
        if (now > lastCleanTime && now - lastCleanTime < RemoteConfigManager2.getInstance().getLong(0L, "app", "ScanVirusInEntryInterval")) {
            SharedPreferences mainPreferences = getSharedPreferences("main", MODE_PRIVATE);
            boolean isAlwaysOptimizeEnabled = mainPreferences != null && mainPreferences.getBoolean("always_optimize_enabled", false);
            if (!isAlwaysOptimizeEnabled) {
                // Passing false shows "no threats found" without rewriting
                // "last_clean_threats_time", so the skip window is not extended. The return also
                // skips the presenter scan and the banner.
                this.showScanResult(false);
                isFinishAllowed = false;
                return;
            }
        }

        SharedPreferences sharedPreferences = this.getSharedPreferences("antivirus", MODE_PRIVATE);
        boolean hasEnteredAntivirus = (sharedPreferences == null ? false : sharedPreferences.getBoolean("has_entered_antivirus", false));
        // The explanation toast appears only on the first entry; the flag is written straight
        // after showing it.
        if (!hasEnteredAntivirus) {
            Toast.makeText(
                    this,
                    R.string.toast_virus_scan_first_time_explanation,
                    Toast.LENGTH_LONG
            ).show();
            SharedPreferences antivirusSharedPreferences = this.getSharedPreferences("antivirus", MODE_PRIVATE);
            SharedPreferences.Editor e = antivirusSharedPreferences == null ? null : antivirusSharedPreferences.edit();
            if (e != null) {
                e.putBoolean("has_entered_antivirus", true);
                e.apply();
            }
        }

        // Starts the presenter scan, whose progress arrives through the AntivirusView callbacks
        // below.
        presenterDelegate.getPresenter().startScan(deepScan);
        // The placeholder is hidden only after a banner has actually shown; until then it fills
        // the area.
        if (AdManager.getInstance().shouldShow(AdType.Banner, "B_AntivirusScanning")) {
            bannerAd = AdManager.getInstance().showBanner(
                    this,
                    bannerAdContainer,
                    "B_AntivirusScanning",
                    new AdManager.BannerAdListener() {
                        @Override
                        public void onAdShowed() {
                            bannerAdPlaceholder.setVisibility(View.GONE);
                            bannerAdContainer.setBackgroundColor(ContextCompat.getColor(AntivirusMainActivity.this, R.color.banner_ad_placeholder_bg));
                        }
                    }
            );
        }
        isFinishAllowed = false;
    }

    @Override
    public void onDestroy() {
        // Releases the banner so it does not outlive the activity.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
            this.bannerAd = null;
        }
        // Listeners are removed before cancel, so that cancelling fires no listener callbacks on a
        // destroyed activity.
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the banner; onResume resumes it, so the two stay paired.
        if (this.bannerAd != null) {
            this.bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAd != null) {
            this.bannerAd.resume();
        }
    }

    @Override
    public void setScore(int score) {
        // Updates the malware row number only; setCount finishes that row.
        malwareScanItem.setProgressNum(score);
    }

    @Override
    public void showStatus(String statusText) {
        this.detailsText.setText(statusText);
    }

    @Override
    public void dismissDialog() {
        // Counts 0 to 10 linearly over 2000 ms. It is stored in the field so setColor can stop it
        // early.
        progressAnimator = ValueAnimator.ofInt(0, 10);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setDuration(2000L);
        progressAnimator.addUpdateListener(new AnimationUpdateListener(this, 1));
        progressAnimator.start();
    }

    @Override
    public void showEmpty() {
        // Begins the file scan stage and shows the external storage path as the current detail.
        scanProcedureText.setText(R.string.desc_scan_files);
        fileScanItem.beginScanning();
        detailsText.setText(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    @Override
    public void finish() {
        // Closes directly only when isFinishAllowed is true. Otherwise the interstitial helper
        // runs first with FinishCallback.
        if (isFinishAllowed) {
            super.finish();
            return;
        }
        InterstitialAdHelper.show(this, "I_TR_Antivirus", new FinishCallback(this));
    }

    @Override
    public void showThreat(ThreatData threatData) {
        ThreatListAdapter adapter = this.threatAdapter;

        // Threats are matched with equals. A RiskThreatData is removed from group 0 and a
        // SafetyThreatData from group 1. Any other type removes nothing, but the list is still
        // rebuilt below.
        boolean isRisk = (threatData instanceof RiskThreatData);
        boolean isSafety = (threatData instanceof SafetyThreatData);

        if (isRisk) {
            RiskThreatGroup riskGroup = (RiskThreatGroup) adapter.groups.get(0);
            for (Iterator iter = riskGroup.items.iterator(); iter.hasNext(); ) {
                RiskThreatData data = (RiskThreatData) iter.next();
                if (data.equals(threatData)) {
                    iter.remove();
                }
            }
        } else if (isSafety) {
            SafetyThreatGroup safeGroup = (SafetyThreatGroup) adapter.groups.get(1);
            for (Iterator iter = safeGroup.items.iterator(); iter.hasNext(); ) {
                SafetyThreatData data = (SafetyThreatData) iter.next();
                if (data.equals(threatData)) {
                    iter.remove();
                }
            }
        }

        // Rebuilds visibleGroups from the groups that still have items. Example: once the last
        // risk is removed, only the safety group remains visible.
        adapter.visibleGroups = new ArrayList();
        for (int i = 0; i < adapter.groups.size(); i++) {
            if (((ThreatGroup) adapter.groups.get(i)).getItemCount() != 0) {
                adapter.visibleGroups.add((ThreatGroup) adapter.groups.get(i));
            }
        }

        adapter.setExpandableGroups(adapter.visibleGroups);
        this.threatAdapter.notifyDataSetChanged();
        // Counts group 0 of the full list, not visibleGroups, so an emptied risk group gives 0
        // instead of dropping out.
        int riskCount = this.getThreatRiskCount(this.threatAdapter);
        this.applyThreatColors(riskCount);
        this.showThreatSummary(riskCount);

        // Once no risks remain, ShowResultRunnable with true is posted after 1800 ms (1500 + 300).
        if (riskCount == 0) {
            ShowResultRunnable finish = new ShowResultRunnable(this, true);
            this.mainHandler.postDelayed(finish, 1500L + 300L);
        }
    }

    @Override
    public void showItem(ThreatScanResult scanResult) {
        // The scan is over, so back presses no longer need confirmation.
        isScanning = false;

        // A confirm-exit dialog left open is now pointless. A ThinkDialogFragment uses
        // dismissSafely; any other fragment is dismissed with failures ignored.
        DialogFragment confirmExitDialog = (DialogFragment) getSupportFragmentManager()
                .findFragmentByTag("ConfirmExitScanDialogFragment");
        if (confirmExitDialog != null) {
            if (confirmExitDialog instanceof ThinkDialogFragment) {
                ((ThinkDialogFragment) confirmExitDialog).dismissSafely(this);
            } else {
                try {
                    confirmExitDialog.dismiss();
                } catch (Exception e) {
                    // Ignore dismiss failures.
                }
            }
        }
        // Uses the result's own risk count, before the adapter holds any groups.
        int riskCount = scanResult.getRiskCount();
        this.showThreatSummary(riskCount);

        // Risk must be added before safety, because showThreat and getThreatRiskCount read groups
        // by index.
        ArrayList<ThreatGroup> groupDatas = new ArrayList<>(3);

        {
            // Merges the four risk lists in the order app, virus, malware, file into the single
            // risk group.
            ArrayList<RiskThreatData> allRiskThreatData = new ArrayList<>();
            allRiskThreatData.addAll(scanResult.appThreats);
            allRiskThreatData.addAll(scanResult.virusThreats);
            allRiskThreatData.addAll(scanResult.malwareThreats);
            allRiskThreatData.addAll(scanResult.fileThreats);
            RiskThreatGroup group;

            group = new RiskThreatGroup();
            group.title = this.getString(R.string.text_header_risk);
            group.iconResId = R.drawable.ic_vector_result_risk;
            group.items = allRiskThreatData;
            groupDatas.add(group);
        }

        {
            // The result's safety list is used directly as the group's items.
            ArrayList<SafetyThreatData> allSafetyThreatData = scanResult.safetyThreats;
            SafetyThreatGroup group;

            group = new SafetyThreatGroup();
            group.title = this.getString(R.string.text_header_safe);
            group.iconResId = R.drawable.ic_vector_result_safe;
            group.items = allSafetyThreatData;
            groupDatas.add(group);
        }

        this.threatAdapter.setGroups(groupDatas);
        this.threatAdapter.notifyDataSetChanged();
        // Records that a deep scan has completed, only for deep scans.
        if (deepScan) {
            SharedPreferences preferences = this.getSharedPreferences("antivirus", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putBoolean("has_deep_scan", true);
                editor.apply();
            }
        }

        // Skips the follow-up task when the activity is already finishing.
        if (!isFinishing()) {
            this.mainHandler.postDelayed(new DelayedActivityTask(this, 3), 1000L);
        }
    }

    /**
     * Returns 0 for null or empty groups (for example after showScanResult clears them). Otherwise
     * it returns the item count of the risk group at index 0.
     */
    private int getThreatRiskCount(ThreatListAdapter adapter) {
        if (adapter.groups == null || adapter.groups.isEmpty()) {
            return 0;
        }
        return adapter.groups.get(0).getItemCount();
    }

    public void applyThreatColors(int riskCount) {
        // Reports the count to the presenter, then picks a colour. Example: riskCount 2 selects
        // antivirus_danger_01 for the status bar, background, header, texts and rows; 0 selects
        // antivirus_safe_01.
        presenterDelegate.getPresenter().updateRiskCount(riskCount);
        int statusBarColorResId = riskCount > 0 ? (R.color.antivirus_danger_01) : (R.color.antivirus_safe_01);
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, statusBarColorResId));

        if (riskCount > 0) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
            resultHeaderLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
            this.progressValueText.setTextColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
            this.percentageText.setTextColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
            this.applyProgressColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
        } else {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
            resultHeaderLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
            this.progressValueText.setTextColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
            this.percentageText.setTextColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
            this.applyProgressColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
        }
    }

    @Override
    public void setIndex(int progress) {
        // Shows the number and moves the progress line to the same value.
        progressValueText.setText(String.valueOf(progress));
        progressLineView.setProgress(progress);
    }

    @Override
    public void showRisk(RiskThreatData data) {
        // ACTION_DELETE with a "package:" URI asks the system to uninstall the app. Request code 0
        // is matched in onActivityResult.
        Uri packageUri = Uri.parse("package:" + data.packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        this.startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so the presenter is told after any return from the
        // uninstall screen, including a cancelled one.
        if (requestCode == 0) {
            LOGGER.debug("==> onActivityResult: REQUEST_SINGLE_UNINSTALL");
            presenterDelegate.getPresenter().onAppUninstalled();
        }
    }

    @Override
    public void setIcon(int level) {
        // Sets the virus row's final number and marks that row finished.
        virusScanItem.setProgressNum(level);
        virusScanItem.finishScanning();
    }

    @Override
    public void setTotal(int threatCount) {
        // Applies the same red or green choice as applyThreatColors, but it leaves the result
        // header alone and does not notify the presenter.
        int statusBarColorResId = threatCount > 0 ? (R.color.antivirus_danger_01) : (R.color.antivirus_safe_01);
        this.getWindow().setStatusBarColor(getResources().getColor(statusBarColorResId));
        if (threatCount > 0) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
            progressValueText.setTextColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
            percentageText.setTextColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
            applyProgressColor(ContextCompat.getColor(this, R.color.antivirus_danger_01));
        } else {
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
            progressValueText.setTextColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
            percentageText.setTextColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
            applyProgressColor(ContextCompat.getColor(this, R.color.antivirus_safe_01));
        }
    }

    public void applyProgressColor(int color) {
        // Applies one colour to the numbers of all four rows, including the file row when it is
        // hidden.
        apkScanItem.setProgressNumColor(color);
        virusScanItem.setProgressNumColor(color);
        malwareScanItem.setProgressNumColor(color);
        fileScanItem.setProgressNumColor(color);
    }

    @Override
    public void setVirusScanProgress(int progress) {
        virusScanItem.setProgressNum(progress);
    }

    @Override
    public void showDialog() {
        // Opens the developer settings in a new, cleared task. The toast shows only if the start
        // succeeds; on failure the error is logged and the method returns.
        Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            SystemSettingsUtils.LOGGER.error(null, e);
            LOGGER.error("Fail to start development settings", null);
            return;
        }
        Toast.makeText(
                this,
                this.getString(R.string.text_toast_disable_usb_debugging),
                Toast.LENGTH_LONG
        ).show();
    }

    @Override
    public void showLoading() {
        // Begins the malware scan stage.
        this.scanProcedureText.setText(R.string.desc_scan_malware);
        malwareScanItem.beginScanning();
    }

    @Override
    public String getPlacementTypeA() {
        // Interstitial placement names returned to the base activity.
        return "I_TRA_Antivirus";
    }

    @Override
    public String getPlacementTypeB() {
        return "I_TRB_Antivirus";
    }

    @Override
    public void showRetry() {
        // Begins the virus scan stage.
        scanProcedureText.setText(R.string.desc_scan_virus);

        virusScanItem.beginScanning();
    }

    @Override
    public void showScanDone() {
        // Marks the scan as running. Any previous rotation is torn down first, so repeated calls
        // never stack animators.
        isScanning = true;
        if (rotateAnimator != null) {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        // Turns the icon through 0 to 360 degrees every 800 ms, repeating until it is cancelled.
        // The apk stage then begins.
        rotateAnimator = ObjectAnimator.ofFloat(scanIcon, View.ROTATION, 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.start();

        apkScanItem.beginScanning();
    }

    @Override
    public void setCount(int progress) {
        // Sets the malware row's final number and marks that row finished.
        malwareScanItem.setProgressNum(progress);
        malwareScanItem.finishScanning();
    }

    @Override
    public void setColor(int processPercent) {
        // Stops the 2000 ms counter from dismissDialog if it is still running. Listeners are
        // removed first so it cannot update the views after this point.
        if (progressAnimator != null && progressAnimator.isStarted()) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        apkScanItem.setProgressNum(processPercent);
        apkScanItem.finishScanning();
    }

    @Override
    public void setLevel(int progress) {
        // Live progress of the apk row.
        apkScanItem.setProgressNum(progress);
    }

    @Override
    public void setMode(int progress) {
        // Both setMode and updateFileScanProgress update the file row's number.
        fileScanItem.setProgressNum(progress);
    }

    @Override
    public void updateFileScanProgress(int progress) {
        fileScanItem.setProgressNum(progress);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // While scanning, a confirmation dialog is shown under the tag that showItem looks up.
        // Otherwise a running animation swallows the back press.
        if (isScanning) {
            ConfirmExitScanDialogFragment dialogFragment;
            dialogFragment = new ConfirmExitScanDialogFragment();
            dialogFragment.showSafely(this, "ConfirmExitScanDialogFragment");
        } else if (!this.isAnimationRunning) {
            super.onBackPressed();
        }
    }

    public void showThreatSummary(int riskCount) {
        // Example: riskCount 3 selects the plural form for 3, fills in 3 and renders it as HTML.
        // With 0, the details text is hidden.
        if (riskCount > 0) {
            threatStateText.setText(R.string.text_threat_danger);
            threatsDetailsText.setText(
                    Html.fromHtml(
                            getResources().getQuantityString(
                                    R.plurals.desc_threats_found,
                                    riskCount,
                                    Integer.valueOf(riskCount)
                            )
                    )
            );
        } else {
            threatStateText.setText(R.string.text_threat_safe);
            threatsDetailsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTransition() {
        // Relies on cleanResult and moduleTag; cleanResult is set only in showScanResult.
        this.showCleanResult(9, R.id.main, cleanResult, moduleTag, okIcon, 0);
    }

    /**
     * Expects a parcelable "threat_data" in its arguments. Delete passes that threat to
     * DeleteThreatClickListener; cancel only closes the dialog.
     */
    public static class DeleteThreatDialogFragment extends ThinkDialogFragment.HostedDialogFragment<AntivirusMainActivity> {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle bundle = this.getArguments();
            ThreatData threatData = bundle.getParcelable("threat_data");
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_title_confirm_to_delete);
            builder.setPositiveButton(R.string.delete, new DeleteThreatClickListener(this, threatData), true);
            builder.positiveButtonColorSet = true;
            builder.positiveButtonColor = ContextCompat.getColor(getActivity(), R.color.index_color_red_start);
            builder.setNegativeButton(R.string.cancel, null);
            builder.negativeButtonColorSet = true;
            builder.negativeButtonColor = ContextCompat.getColor(this.getActivity(), R.color.th_text_gray);
            return builder.create();
        }
    }

    /**
     * Continue has no listener and only closes the dialog. Exit hands off to
     * ExitScanClickListener.
     */
    public static class ConfirmExitScanDialogFragment extends ThinkDialogFragment.HostedDialogFragment<AntivirusMainActivity> {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(this.getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_content_confirm_exit_scan_virus);
            builder.setPositiveButton(R.string.th_continue, null, true);
            builder.setNegativeButton(R.string.exit, new ExitScanClickListener(this));
            builder.negativeButtonColorSet = true;
            builder.negativeButtonColor = ContextCompat.getColor(this.getActivity(), R.color.th_text_gray);
            return builder.create();
        }
    }

    /**
     * Drops the banner, replaces the flipper with the result layout and switches to the primary
     * colour.
     */
    public void showScanResult(boolean threatsResolved) {
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
            this.bannerAd = null;
        }
        rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        viewFlipper.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        String resultMessage;
        if (threatsResolved) {
            // Only a resolved result stores "last_clean_threats_time", which later starts
            // onCreate's skip window.
            long now = System.currentTimeMillis();
            SharedPreferences preferences = this.getSharedPreferences("antivirus", MODE_PRIVATE);
            SharedPreferences.Editor editor = (preferences == null) ? null : preferences.edit();
            if (editor != null) {
                editor.putLong("last_clean_threats_time", now);
                editor.apply();
            }
            resultMessage = this.getString(R.string.text_threats_resolved);
        } else {
            resultMessage = this.getString(R.string.text_no_threats_found);
        }
        resultMessageText.setText(resultMessage);
        // Titled result that showTransition passes to showCleanResult.
        this.cleanResult = new KeyValuePair(this.getString(R.string.title_antivirus), resultMessage);
        // Clearing the groups makes getThreatRiskCount return 0 afterwards.
        this.threatAdapter.setGroups(null);
        this.threatAdapter.notifyDataSetChanged();
        // Posted to run 500 ms after the result layout appears.
        b_2 task = new b_2(this, 6);
        this.mainHandler.postDelayed(task, 500);
    }
}
