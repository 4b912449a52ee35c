/*
 * Handles the outcome of the app open ad shown from the landing screen. A failure is logged and
 * tracked as failed_to_show under the activity's open source. Both failure and closing hand
 * control back through LandingActivity.onAppOpenAdFinished; a successful show is only logged.
 */
package app.listeners2;

import ads.AdManager;
import app.adtype.AdType;

import fancy.lib.main.ui.activity.LandingActivity;

public final class LandingAppOpenAdListener implements AdManager.PresenterHost {
    public final LandingAppOpenAdTimer timer;

    public LandingAppOpenAdListener(LandingAppOpenAdTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAdFailedToShow() {
        LandingActivity.LOG.error("Fail to show app open ad", null);
        LandingActivity activity = timer.activity;
        AdManager.getInstance().trackAdEvent(AdType.AppOpen, activity.openSource, "failed_to_show");
        LandingActivity.onAppOpenAdFinished(activity);
    }

    @Override
    public final void onAdShowed() {
        LandingActivity.LOG.debug("App open ad showed");
    }

    @Override
    public final void onAdClosed() {
        LandingActivity.LOG.debug("on app open ad closed");
        LandingActivity.onAppOpenAdFinished(timer.activity);
    }
}
