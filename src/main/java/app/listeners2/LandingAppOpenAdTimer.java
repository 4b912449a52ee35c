/*
 * Polls every 200 ms for a loaded app open ad while the landing screen waits. A tick counts the
 * time passed as totalDuration minus the time left. When an ad is loaded, that time has reached
 * the remote minimum, and native is not forced, the timer stops, sets the activity's adShown, and
 * posts the show step to the UI thread. Running out of time first makes onFinish post another
 * step.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.applovin.impl.sdk.a2_2;
import com.applovin.impl.sdk.b2_2;
import com.google.firebase.perf.metrics.Trace;

import ads.AdManager;
import app.remoteconfig.RemoteConfigManager2;

import fancy.lib.main.ui.activity.LandingActivity;

public final class LandingAppOpenAdTimer extends CountDownTimer {
    public final LandingActivity activity;
    public final long totalDuration;
    public final Trace trace;

    public LandingAppOpenAdTimer(LandingActivity activity, long millisInFuture, long totalDuration, Trace trace) {
        super(millisInFuture, 200L);
        this.activity = activity;
        this.totalDuration = totalDuration;
        this.trace = trace;
    }

    @Override
    public final void onFinish() {
        LandingActivity.LOG.debug("No app open ad loaded");
        activity.runOnUiThread(new b2_2(1, this, trace));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The timer cancels itself once the activity is finishing, so no later tick tries to show
        // an ad.
        if (activity.isFinishing()) {
            activity.adTimer.cancel();
            return;
        }
        AdManager.AppOpenAdLoader appOpenAd = AdManager.getInstance().appOpenAdLoader;
        if (appOpenAd == null || !appOpenAd.isAdLoaded()) {
            return;
        }
        // Example: totalDuration 5000 with 4300 left gives 700 ms passed, under the default 800,
        // so the tick waits; at 4100 left, 900 have passed and the show may proceed.
        long elapsedTime = totalDuration - millisUntilFinished;
        if (elapsedTime >= RemoteConfigManager2.getInstance().getLong(800L, "ads", "LoadAppOpenAdMinDuration_V2")) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("ad_config", 0);
            // No preferences file counts as not forced. When native is forced, ticks stop here and
            // onFinish runs when time is up.
            if (sharedPreferences == null ? true : !sharedPreferences.getBoolean("force_native_app_open", false)) {
                activity.adTimer.cancel();
                activity.adShown = true;
                activity.runOnUiThread(new a2_2(1, this, trace));
            }
        }
    }

}
