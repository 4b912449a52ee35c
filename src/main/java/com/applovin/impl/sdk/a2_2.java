package com.applovin.impl.sdk;

import com.google.firebase.perf.metrics.Trace;

import ads.AdManager;

import app.listeners2.LandingAppOpenAdListener;
import app.listeners2.LandingAppOpenAdTimer;

/**
 * UI-thread tasks with two values; kind picks the job.
 */
public final class a2_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public a2_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The landing app-open ad loaded in time: the load trace ends and the ad is shown.
        LandingAppOpenAdTimer timer = (LandingAppOpenAdTimer) first;
        Trace trace = (Trace) second;
        trace.putAttribute("Format", "AppOpen");
        trace.stop();
        AdManager.getInstance().appOpenAdLoader.showAd(timer.activity, timer.activity.openSource,
                new LandingAppOpenAdListener(timer));
    }
}
