/*
 * Handles the outcome of showing an app open ad on the back-to-front landing screen. A failure is
 * logged and tracked as failed_to_show. Both failure and closing end the landing through the
 * activity held by the timer; a successful show is only logged.
 */
package app.listeners2;

import ads.AdManager;
import app.adtype.AdType;

import fancy.lib.main.ui.activity.BackToFrontLandingActivity;

public final class BackToFrontAppOpenAdListener implements AdManager.PresenterHost {
    public final BackToFrontAppOpenAdTimer timer;

    public BackToFrontAppOpenAdListener(BackToFrontAppOpenAdTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAdFailedToShow() {
        BackToFrontLandingActivity.sLogger.error("Fail to show app open ad", null);
        AdManager.getInstance().trackAdEvent(AdType.AppOpen, "O_AppBackToFront", "failed_to_show");
        this.timer.activity.finishLanding();
    }

    @Override
    public final void onAdShowed() {
        BackToFrontLandingActivity.sLogger.debug("App open ad showed");
    }

    @Override
    public final void onAdClosed() {
        BackToFrontLandingActivity.sLogger.debug("on app open ad closed");
        this.timer.activity.finishLanding();
    }
}
