package com.moloco.sdk.internal.unity_bridge.internal;

import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.perf.metrics.Trace;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.R1;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback;

import ads.AdManager;

import adtype.AdType;

import app.listeners2.BackToFrontAppOpenAdTimer;
import app.listeners2.BackToFrontAppOpenAdTimer.BackToFrontNativeAppOpenAdListener;

import fancy.lib.ads.ui.activity.NativeAppOpenActivity;
import fancy.lib.main.ui.activity.BackToFrontLandingActivity;

import io.bidmachine.media3.common.util.Util;

import loader.ConfigLoader;

import logging.Logger;

import logs.LogHolder;

import app.remoteconfig.RemoteConfigManager2;

import ui.o_2;
import ui.s_2;

public final class UnityTaskRunnable implements Runnable {
    // Selects which of the merged lambda bodies runs.
    public final int lambdaId;
    public final Object first;
    public final Object second;

    /**
     * The id comes first here; first and second are cast according to it in run.
     */
    public UnityTaskRunnable(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.lambdaId) {
            case 0:
                ((MolocoUnityLoadCallback) this.first).onAdLoadSuccess((String) this.second);
                return;
            case 1:
                BackToFrontAppOpenAdTimer backToFrontAppOpenAdTimer = (BackToFrontAppOpenAdTimer) this.first;
                Trace trace = (Trace) this.second;
                Logger timerLogger = LogHolder.LOGGER;
                // The native app-open screen is shown only when the config flag (read with true as
                // its last argument) holds and the ad manager is ready.
                if (RemoteConfigManager2.getInstance().getBooleanConfig("ads", "NativeAppOpen", true) && AdManager.getInstance().isReady()) {
                    NativeAppOpenActivity.launch(backToFrontAppOpenAdTimer.activity, "O_AppBackToFront", new BackToFrontNativeAppOpenAdListener(backToFrontAppOpenAdTimer, trace));
                    return;
                }
                AdManager adManager = AdManager.getInstance();
                AdType adType = AdType.AppOpen;
                // Reached when either the config flag is off or the manager is not ready. An
                // initialized manager reports "not_ready" even if the real cause was the flag.
                String str = !AdManager.getInstance().initialized ? "not_init" : "not_ready";
                AdManager.reportFallback(adType, "O_AppBackToFront", str);
                Logger landingLogger = BackToFrontLandingActivity.LOGGER;
                backToFrontAppOpenAdTimer.activity.finishLanding();
                return;
            case 2:
                Util.c((s_2) this.first, (o_2) this.second);
                return;
            case 3:
                io.bidmachine.rendering.internal.adform.video.a_2.b_2.b((io.bidmachine.rendering.internal.adform.video.a_2) this.first, (Uri) this.second);
                return;
            case 4:
                ConfigLoader configLoader = (ConfigLoader) this.first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
                // Every Exception from load completes the task through setException, so waiters
                // are not left hanging on a failed load.
                try {
                    taskCompletionSource.setResult(configLoader.load());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            // Any id from 5 upward lands here.
            default:
                R1.y((R1) this.first, (AdMetaInfo) this.second);
                return;
        }
    }
}
