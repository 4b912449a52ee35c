/*
 * Shows a landing progress screen for the "O_AppBackToFront" app-open ad scene. onCreate registers
 * this activity with AdManager, starts loading ads and enters that scene. onResume either starts a
 * timed ad load, tracked by a performance trace and BackToFrontAppOpenAdTimer, or animates the
 * progress bar to full and posts DispatchRunnable after one second. Two volatile flags keep a
 * later resume from requesting the ad again.
 */
package fancy.lib.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import ads.config.AdConfigs;

import ads.AdManager;

import app.adtype.AdType;

import androidx.activity.OnBackPressedCallback;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import fancy.lib.common.ui.activity.AppBaseActivity;
import fancy.lib.main.ui.view.LandingProgressBar;

import fancysecurity.clean.battery.phonemaster.R;

import app.listeners2.BackToFrontAppOpenAdTimer;
import app.listeners2.DispatchRunnable;

import logging.Logger;

import presenter.BasePresenter2;

import app.remoteconfig.RemoteConfigManager2;

public class BackToFrontLandingActivity extends AppBaseActivity<BasePresenter2> {
    public static final Logger sLogger = new Logger("BackToFrontLandingActivity");
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so a write made on any thread is seen by the next onResume. Once true, later
     * resumes return without a second request.
     */
    public volatile boolean mAdRequested = false;
    /**
     * Reset to false in onCreate. While it is false, onResume may start the ad load; once it is
     * true, onResume goes straight to the one-second fallback.
     */
    public volatile boolean mAdFinished = false;
    public BackToFrontAppOpenAdTimer mAdLoadTimer;
    public LandingProgressBar mProgressBar;

    public final void finishLanding() {
        sLogger.debug("==> afterShowAppOpenAd");
        finish();
        // Zero resources remove the exit animation as the landing screen closes.
        overridePendingTransition(0, 0);
    }

    public class BackPressedCallback extends OnBackPressedCallback {
        public BackPressedCallback(boolean enabled) {
            super(enabled);
        }

        @Override
        public final void handleOnBackPressed() {
            BackToFrontLandingActivity.this.finishLanding();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AdManager.getInstance().setCurrentActivity(this);
        AdManager.getInstance().loadAds();
        setContentView(R.layout.activity_landing);
        this.mProgressBar = (LandingProgressBar) findViewById(R.id.pb_loading);
        this.mAdFinished = false;
        AdManager.getInstance().enterScene(AdType.AppOpen, "O_AppBackToFront");
        // A back press skips any waiting and ends the landing at once.
        getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(true));
    }

    @Override
    public final void onPause() {
        sLogger.debug("==> onPause");
        super.onPause();
    }

    @Override
    public final void onResume() {
        SharedPreferences sharedPreferences;
        super.onResume();
        sLogger.debug("==> onResume");
        this.mProgressBar.setVisibility(0);
        if (!this.mAdFinished) {
            Logger logger = AdConfigs.logger;
            // The remote switch defaults to true, so the ad path is on unless remote config turns
            // it off.
            if (RemoteConfigManager2.getInstance().getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
                sharedPreferences = getSharedPreferences("main", 0);
                // A missing preferences object counts as zero launches. For example, launch_times
                // 0 skips the ad and takes the one-second path below.
                int i = sharedPreferences == null ? 0 : sharedPreferences.getInt("launch_times", 0);
                if (i > 0 && AdManager.getInstance().shouldShowAd(AdType.AppOpen, "O_AppBackToFront")) {
                    // A repeat resume after the request has started returns without touching the
                    // progress bar or posting the fallback.
                    if (this.mAdRequested) {
                        return;
                    }
                    this.mAdRequested = true;
                    FirebasePerformance.getInstance();
                    Trace c = Trace.create("LoadAppOpenOfBackToFront");
                    // The load budget is in milliseconds: 8000 unless remote config sets another
                    // value. The bar animates to 80% over that same time.
                    long e = RemoteConfigManager2.getInstance().getLong(8000L, "ads", "LoadAppOpenAdDurationOfBackToFront");
                    this.mProgressBar.animateProgress(80.0f, e, null);
                    BackToFrontAppOpenAdTimer backToFrontAppOpenAdTimer = new BackToFrontAppOpenAdTimer(this, e, e, c);
                    this.mAdLoadTimer = backToFrontAppOpenAdTimer;
                    // The trace starts just before the timer, so it covers the whole wait for the
                    // ad.
                    c.start();
                    this.mAdLoadTimer.start();
                    return;
                }
            }
        }
        // Fallback path: the bar animates to 100% over 1000 ms, and DispatchRunnable is posted to
        // run when that time is up.
        this.mProgressBar.animateProgress(100.0f, 1000L, null);
        this.mHandler.postDelayed(new DispatchRunnable(this, 0), 1000L);
    }
}
