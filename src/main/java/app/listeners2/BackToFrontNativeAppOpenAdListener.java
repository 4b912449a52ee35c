/*
 * Handles the native-format app open ad shown from the back-to-front landing screen. A failure is
 * logged and tracked as failed_to_show. Both failure and dismissal end the landing through the
 * timer's activity. A successful show tags the performance trace with format Native and stops it,
 * which ends the measured span at the moment the ad appears.
 */
package app.listeners2;

import com.google.firebase.perf.metrics.Trace;

import ads.AdManager;
import app.adtype.AdType;

import fancy.lib.ads.ui.activity.NativeAppOpenActivity;
import fancy.lib.main.ui.activity.BackToFrontLandingActivity;

public final class BackToFrontNativeAppOpenAdListener implements NativeAppOpenActivity.Callback {
    public final BackToFrontAppOpenAdTimer timer;
    public final Trace trace;

    public BackToFrontNativeAppOpenAdListener(BackToFrontAppOpenAdTimer timer, Trace trace) {
        this.timer = timer;
        this.trace = trace;
    }

    @Override
    public final void onFailed() {
        BackToFrontLandingActivity.sLogger.error("Fail to show app open ad", null);
        AdManager.getInstance().trackAdEvent(AdType.AppOpen, "O_AppBackToFront", "failed_to_show");
        timer.activity.finishLanding();
    }

    @Override
    public final void onShown() {
        BackToFrontLandingActivity.sLogger.debug("Native AppOpen ad showed");
        trace.putAttribute("Format", "Native");
        // Only onShown touches the trace; onFailed and onDismiss leave it as they find it.
        trace.stop();
    }

    @Override
    public final void onDismiss() {
        BackToFrontLandingActivity.sLogger.debug("On Native AppOpen ad closed");
        timer.activity.finishLanding();
    }
}
