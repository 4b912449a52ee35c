/*
 * Runs kind 1 only, with first as the LandingAppOpenAdTimer that holds the landing activity and
 * second as the Firebase trace timing the app-open step.
 */
package com.applovin.impl.sdk;

import com.google.firebase.perf.metrics.Trace;

import ads.AdManager;

import app.adtype.AdType;
import app.listeners2.LandingAppOpenAdTimer;
import app.listeners2.LandingNativeAppOpenAdListener;
import app.remoteconfig.RemoteConfigManager2;

import fancy.lib.ads.ui.activity.NativeAppOpenActivity;
import fancy.lib.main.ui.activity.LandingActivity;

/**
 * UI-thread tasks with two values; kind picks the job.
 */
public final class b2_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public b2_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // No app-open ad arrived in time: a native app-open screen stands in when allowed and
        // ready, else the landing goes on.
        LandingAppOpenAdTimer timer = (LandingAppOpenAdTimer) first;
        Trace trace = (Trace) second;
        LandingActivity activity = timer.activity;
        // The remote switch defaults to on when the config has no value.
        if (RemoteConfigManager2.getInstance().getBoolean("ads", "NativeAppOpen", true) && AdManager.getInstance().isReady()) {
            // On this path the trace is not stopped here; timer and trace both go to the listener
            // of the native screen.
            NativeAppOpenActivity.launch(activity, activity.openSource, new LandingNativeAppOpenAdListener(timer, trace));
            return;
        }
        // The reason is not_init while the ad manager has not initialized, else not_ready; so an
        // initialized manager with the switch turned off still reports not_ready.
        AdManager.reportFallback(AdType.AppOpen, activity.openSource,
                !AdManager.getInstance().initialized ? "not_init" : "not_ready");
        trace.stop();
        LandingActivity.onAppOpenAdFinished(activity);
    }
}
