package com.ironsource;

import com.google.firebase.perf.metrics.Trace;

import ads.AdManager;

import app.listeners2.BackToFrontAppOpenAdListener;
import app.listeners2.BackToFrontAppOpenAdTimer;

/**
 * UI-thread tasks with two values; kind picks the job.
 */
public final class zj_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public zj_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The back-to-front app-open ad loaded in time: the load trace ends and the ad is shown.
        BackToFrontAppOpenAdTimer timer = (BackToFrontAppOpenAdTimer) first;
        Trace trace = (Trace) second;
        trace.putAttribute("Format", "AppOpen");
        trace.stop();
        AdManager.getInstance().appOpenAdLoader.showAd(timer.activity, "O_AppBackToFront",
                new BackToFrontAppOpenAdListener(timer));
    }
}
