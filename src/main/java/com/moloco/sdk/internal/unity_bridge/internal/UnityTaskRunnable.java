/*
 * Runnable whose only handled id is 1: it either opens the native app-open activity or reports a
 * fallback and finishes the landing activity. Every other id throws IllegalArgumentException when
 * run, not when built, because the constructor checks nothing.
 */
package com.moloco.sdk.internal.unity_bridge.internal;

import com.google.firebase.perf.metrics.Trace;

import ads.AdManager;

import app.adtype.AdType;

import app.listeners2.BackToFrontAppOpenAdTimer;
import app.listeners2.BackToFrontNativeAppOpenAdListener;

import fancy.lib.ads.ui.activity.NativeAppOpenActivity;
import fancy.lib.main.ui.activity.BackToFrontLandingActivity;

import app.remoteconfig.RemoteConfigManager2;

public final class UnityTaskRunnable implements Runnable {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    public final Object first;
    public final Object second;

    public UnityTaskRunnable(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.lambdaId) {
            case 1:
                BackToFrontAppOpenAdTimer backToFrontAppOpenAdTimer = (BackToFrontAppOpenAdTimer) this.first;
                Trace trace = (Trace) this.second;
                // The native path needs both the ads/NativeAppOpen flag, read with true as its
                // default argument, and a ready AdManager; isReady is not called when the flag is
                // false.
                if (RemoteConfigManager2.getInstance().getBoolean("ads", "NativeAppOpen", true) && AdManager.getInstance().isReady()) {
                    // The listener receives the timer and trace, so on this path finishLanding is
                    // not called here.
                    NativeAppOpenActivity.launch(backToFrontAppOpenAdTimer.activity, "O_AppBackToFront", new BackToFrontNativeAppOpenAdListener(backToFrontAppOpenAdTimer, trace));
                    return;
                }
                AdManager adManager = AdManager.getInstance();
                AdType adType = AdType.AppOpen;
                // The reason depends only on initialized: an initialized manager reports
                // "not_ready" even when the branch was taken because the flag was off.
                String str = !AdManager.getInstance().initialized ? "not_init" : "not_ready";
                AdManager.reportFallback(adType, "O_AppBackToFront", str);
                backToFrontAppOpenAdTimer.activity.finishLanding();
                return;
            // Ids 0, 2, 3, 4 and the first commit's default (SDK internals) are in
            // src/pending/sdk-cases.
            default:
                // A bad id is detected only here, at run time, and the message includes the id to
                // identify it.
                throw new IllegalArgumentException("Unknown lambda " + lambdaId);
        }
    }
}
