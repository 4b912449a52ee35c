/*
 * Polls every 200 ms for a loaded app open ad while the back-to-front landing screen waits. On
 * each tick the time passed is totalDuration minus the time left. Once an ad is loaded, that time
 * has reached the remote minimum, and the native format is not forced, the timer stops, marks the
 * activity's ad as finished, and posts the show step to the UI thread. If the countdown runs out
 * first, onFinish posts a different step there.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.google.firebase.perf.metrics.Trace;
import com.ironsource.zj_2;
import com.moloco.sdk.internal.unity_bridge.internal.UnityTaskRunnable;

import ads.AdManager;
import app.remoteconfig.RemoteConfigManager2;

import fancy.lib.main.ui.activity.BackToFrontLandingActivity;

public final class BackToFrontAppOpenAdTimer extends CountDownTimer {
    public final BackToFrontLandingActivity activity;
    public final long totalDuration;
    public final Trace trace;

    public BackToFrontAppOpenAdTimer(BackToFrontLandingActivity activity, long millisInFuture, long totalDuration, Trace trace) {
        super(millisInFuture, 200L);
        this.activity = activity;
        this.totalDuration = totalDuration;
        this.trace = trace;
    }

    @Override
    public final void onFinish() {
        BackToFrontLandingActivity.sLogger.debug("No app open ad loaded");
        this.activity.runOnUiThread(new UnityTaskRunnable(1, this, trace));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // A finishing activity has no use for an ad, so the timer cancels itself and no later tick
        // acts.
        if (this.activity.isFinishing()) {
            this.activity.mAdLoadTimer.cancel();
            return;
        }
        AdManager.AppOpenAdLoader appOpenAd = AdManager.getInstance().appOpenAdLoader;
        if (appOpenAd == null || !appOpenAd.isAdLoaded()) {
            return;
        }
        // Example: with totalDuration 3000 and 2400 ms left, 600 ms have passed, which is below
        // the default minimum of 800, so this tick waits; at 2200 left, 800 have passed and the ad
        // may be shown.
        long elapsedTime = this.totalDuration - millisUntilFinished;
        if (elapsedTime >= RemoteConfigManager2.getInstance().getLong(800L, "ads", "LoadAppOpenAdMinDuration_V2")) {
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("ad_config", 0);
            // A missing preferences file counts as not forced. When native is forced, the tick
            // does nothing, and the countdown goes on until onFinish.
            boolean notForcedNative = sharedPreferences == null || !sharedPreferences.getBoolean("force_native_app_open", false);
            if (notForcedNative) {
                this.activity.mAdLoadTimer.cancel();
                this.activity.mAdFinished = true;
                this.activity.runOnUiThread(new zj_2(3, this, this.trace));
            }
        }
    }

}
