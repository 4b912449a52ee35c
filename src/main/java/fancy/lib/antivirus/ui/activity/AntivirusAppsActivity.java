/*
 * Scans one app, named by an intent extra, and shows either a virus warning or a safe result, then
 * moves on to a shared result page. onCreate loads the app's name and icons, wires the ignore-list
 * and uninstall actions, and asks the presenter to scan. The presenter reports back through the
 * ScanResultView methods. Every non-threat outcome sets scanData and calls showSafeResult, and
 * showCleanResultAd later passes scanData to startResultPage. The root background animates between
 * a safe and a danger color to match the verdict.
 */
package fancy.lib.antivirus.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.applock.listener.ActivityActionClickListener;

import analytics.AnalyticsTracker;

import app.security.view.MessageView;
import app.security.view.ScanResultView;

import antiviruslisteners.IgnoreListConfirmListener;

import appinfo.AppItem;

import com.bumptech.glide.Glide;
import com.facebook.internal.n_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import entrytracking.EntryIntentTracker;

import fancy.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import fancy.lib.antivirus.ui.view.SpinSingleScanView;
import fancy.lib.common.avengine.model.ScanResult;
import fancy.lib.common.ui.activity.PerformCleanActivity;

import fancysecurity.clean.battery.phonemaster.R;

import glideapp.GlideApp;

import imageloader.GlideRequests;

import java.util.HashMap;

import logging.Logger;

import mvp.PresenterBinding;

import richtext.KeyValuePair;
import richtext.Label;

import app.ui.listener.PerformCleanClickListener;
import app.ui.listener.PerformCleanToggleListener;

import utils.BitmapUtils;

@PresenterBinding(AntivirusAppsPresenter.class)
public class AntivirusAppsActivity extends PerformCleanActivity<MessageView> implements ScanResultView
{
    public static final Logger LOG = new Logger("AntivirusAppsActivity");

    /**
     * The tracking label passed to the result page alongside scanData.
     */
    public final Label trackingLogger = new Label("N_TR_AntivirusApps");

    public int safeColor;
    public String packageName;
    public AppItem appData;
    /**
     * The title and message for the result page. Each path that ends in showSafeResult sets it
     * first.
     */
    public KeyValuePair scanData;

    public ImageView okIconView;
    public View rootView;
    public TextView scanSummaryView;
    public View virusDetectedView;
    public ObjectAnimator colorAnimator;
    public View appSafeView;

    public SpinSingleScanView spinScanView;
    public TitleBar titleBar;
    public View scanningView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_apps);

        Intent intent = getIntent();
        // Without an intent or a non-empty package name there is nothing to scan, so the activity
        // closes before any view is wired.
        if (intent == null)
        {
            finish();
            return;
        }
        packageName = intent.getStringExtra("avsa://package_name");
        if (TextUtils.isEmpty(packageName))
        {
            finish();
            return;
        }

        // AppItem carries the package info used for the app name label and as the Glide load model
        // for both icons.
        appData = new AppItem(packageName);
        PackageInfo packageInfo = BitmapUtils.getPackageInfo(this, packageName);
        appData.setPackageInfo(packageInfo);

        rootView = findViewById(R.id.main);
        okIconView = findViewById(R.id.iv_ok);
        virusDetectedView = findViewById(R.id.v_virus_detected);
        appSafeView = findViewById(R.id.v_app_is_safe);
        scanningView = findViewById(R.id.cl_scanning);

        spinScanView = findViewById(R.id.view_spin_scan);
        scanSummaryView = findViewById(R.id.tv_scan_summary);

        TextView appNameView = findViewById(io.bidmachine.R.id.tv_app_name);
        appNameView.setText(appData.appName);
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // Zero is fully transparent in ARGB, so the animated root background shows through the
        // title bar.
        titleBar.backgroundColor = 0;
        configure.setTitle(R.string.title_antivirus);
        configure.setBackButtonClickListener(new PerformCleanClickListener(this, 1));
        configure.apply();

        ImageView appLogo = findViewById(R.id.iv_app_logo);
        GlideApp.with(spinScanView).load(appData).into(spinScanView.appIconView);
        ((GlideRequests) Glide.with(this)).load(appData).into(appLogo);

        View tvAddIgnoreList = virusDetectedView.findViewById(R.id.tv_add_ignore_list);
        View btnUninstall = virusDetectedView.findViewById(R.id.btn_uninstall);

        tvAddIgnoreList.setOnClickListener(new PerformCleanToggleListener(this, 1));
        btnUninstall.setOnClickListener(new ActivityActionClickListener(this, 4));

        safeColor = ContextCompat.getColor(this, R.color.antivirus_safe_01);
        int dangerColor = ContextCompat.getColor(this, R.color.antivirus_danger_01);
        // Running forward goes from safe to danger over 500 ms, and reverse() returns to safe.
        // ArgbEvaluator blends each color channel; plain int interpolation would produce wrong
        // in-between colors.
        colorAnimator = ObjectAnimator.ofInt(rootView, "backgroundColor", safeColor, dangerColor);
        colorAnimator.setDuration(500);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        // Start scanning apps.
        if (savedInstanceState == null)
        {
            // Runs only on a fresh start, so an activity recreated with saved state does not scan
            // again.
            presenterDelegate.getPresenter().scanApp(packageName);
        }
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void showScanEmpty()
    {
        // Despite its name, this shows the scanning panel and starts the scan-line and spin
        // animations, which showScanResult cancels.
        scanningView.setVisibility(View.VISIBLE);
        spinScanView.scanLineView.startAnimation(spinScanView.scanLineAnimation);
        spinScanView.spinView.startAnimation(spinScanView.spinAnimation);
    }

    @Override
    public void showScanStart()
    {
        // Clears any virus warning and fades the background back toward the safe color before
        // showing the safe result.
        virusDetectedView.setVisibility(View.GONE);
        colorAnimator.reverse();
        scanData = new KeyValuePair(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
        showSafeResult();
    }

    @Override
    public void showScanResult(ScanResult result)
    {
        spinScanView.scanLineAnimation.cancel();
        spinScanView.spinAnimation.cancel();

        scanningView.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        // A score above 6 counts as a threat. A score of 7 shows the warning, while 6, any lower
        // score or a null result falls through to the safe path.
        if (result != null && result.score > 6)
        {
            LOG.warn("Show virus detected, scanResult: " + result, null);
            scanSummaryView.setText(result.summary);
            colorAnimator.start();
            virusDetectedView.setVisibility(View.VISIBLE);

            // The score goes into the analytics event as "score", together with the package name.
            int virusRuleId = result.score;
            HashMap<String, Object> logEventMap = new HashMap<>();
            logEventMap.put("score", virusRuleId);
            logEventMap.put("package_name", packageName);
            AnalyticsTracker.getInstance().sendEvent("OTH_VirusDetected", logEventMap);

            // Returning here keeps the safe animation and the delayed step after it from starting
            // while the warning is shown.
            return;
        }

        // No virus detected
        scanData = new KeyValuePair(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
        showSafeResult();
    }

    @Override
    public void showScanStop()
    {
        scanningView.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        TextView tvSuccess = findViewById(R.id.tv_success);
        // The uninstall outcome also rewrites the tv_success label, not just scanData.
        tvSuccess.setText(R.string.result_app_has_uninstalled);
        scanData = new KeyValuePair(getString(R.string.title_antivirus), getString(R.string.result_app_has_uninstalled));
        showSafeResult();
    }

    public void showSafeResult()
    {
        appSafeView.setVisibility(View.VISIBLE);
        // Scales the OK icon to full size over 500 ms. The posted runnable runs 1000 ms later,
        // after that animation has ended.
        okIconView.animate().scaleX(1).scaleY(1).setDuration(500).start();
        rootView.postDelayed(new n_2(this, 4), 1000);
    }

    @Override
    public String getTrackingPlacementA()
    {
        return "I_TRA_AntivirusSingleApp";
    }

    @Override
    public String getTrackingPlacementB()
    {
        return "I_TRB_AntivirusSingleApp";
    }

    @Override
    public void showCleanResultAd()
    {
        // The entry intent is handled before the result page starts.
        EntryIntentTracker.handle(getIntent());

        startResultPage(11, R.id.main, scanData, trackingLogger, okIconView, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with the package no longer installed counts as a removal and shows the
        // safe result. If the app is still installed, the warning stays.
        if (requestCode == 1 && !BitmapUtils.isAppInstalled(this, packageName))
        {
            virusDetectedView.setVisibility(View.GONE);
            colorAnimator.reverse();
            scanData = new KeyValuePair(getResources().getString(R.string.title_antivirus), getResources().getString(R.string.text_no_virus_threat_found));
            showSafeResult();
        }
    }

    /**
     * A confirmation dialog for adding the scanned app to the ignore list. Only the positive
     * button has a listener, an IgnoreListConfirmListener built from this fragment; the cancel
     * button has none.
     */
    public static class AddToIgnoreListDialogFragment extends ThinkDialogFragment.HostedDialogFragment<AntivirusAppsActivity>
    {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
        {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.text_ask_add_to_ignore_list);
            builder.setMessage(R.string.text_msg_confirm_add_app_to_ignore_list);
            builder.setPositiveButton(R.string.confirm, new IgnoreListConfirmListener(this), true);
            builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
            return builder.create();
        }
    }
}
