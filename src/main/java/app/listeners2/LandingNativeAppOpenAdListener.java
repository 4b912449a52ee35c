/*
 * Handles the native-format app open ad shown from the landing screen. A failure is logged and
 * tracked as failed_to_show under the activity's open source. Both failure and dismissal call
 * LandingActivity.onAppOpenAdFinished. A successful show tags the performance trace with format
 * Native and stops it, closing the measured span when the ad appears.
 */
package app.listeners2;

import com.google.firebase.perf.metrics.Trace;

import ads.AdManager;
import app.adtype.AdType;

import fancy.lib.ads.ui.activity.NativeAppOpenActivity;
import fancy.lib.main.ui.activity.LandingActivity;

public final class LandingNativeAppOpenAdListener implements NativeAppOpenActivity.Callback {
    public final LandingAppOpenAdTimer timer;
    public final Trace trace;

    public LandingNativeAppOpenAdListener(LandingAppOpenAdTimer timer, Trace trace) {
        this.timer = timer;
        this.trace = trace;
    }

    @Override
    public final void onFailed() {
        LandingActivity.LOG.error("Fail to show app open ad", null);
        LandingActivity activity = timer.activity;
        AdManager.getInstance().trackAdEvent(AdType.AppOpen, activity.openSource, "failed_to_show");
        LandingActivity.onAppOpenAdFinished(activity);
    }

    @Override
    public final void onShown() {
        LandingActivity.LOG.debug("Native AppOpen ad showed");
        trace.putAttribute("Format", "Native");
        // The trace is stopped only here; the failure and dismissal callbacks leave it untouched.
        trace.stop();
    }

    @Override
    public final void onDismiss() {
        LandingActivity.LOG.debug("On Native AppOpen closed");
        LandingActivity.onAppOpenAdFinished(timer.activity);
    }
}
