package io.bidmachine.media3.exoplayer.drm;

import android.app.Activity;
import android.content.Intent;

import adcore.ActivityTracker;

import ads.AdManager;

import app.adtype.AdType;

import fancy.lib.ads.ui.activity.NativeAppOpenActivity;
import fancy.lib.ads.ui.activity.NativeInterstitialActivity;
import fancy.lib.main.ui.activity.BackToFrontLandingActivity;
import fancy.lib.main.ui.activity.LandingActivity;

/**
 * When the app comes back to the front, opens BackToFrontLandingActivity to show an app-open ad,
 * unless the user left on purpose (AdManager.skipNextAppOpenAd), a landing or ad screen is on
 * top, or the rules allow no app-open ad now.
 */
public final class b_2 implements ActivityTracker.Listener {
    @Override
    public void onAppBackToFront(Activity activity) {
        if (AdManager.consumeSkipNextAppOpenAd()) {
            return;
        }
        if (activity instanceof BackToFrontLandingActivity || activity instanceof LandingActivity
                || activity instanceof NativeAppOpenActivity || activity instanceof NativeInterstitialActivity) {
            return;
        }
        if (!AdManager.getInstance().shouldShow(AdType.AppOpen, "O_AppBackToFront")) {
            return;
        }
        activity.startActivity(new Intent(activity, BackToFrontLandingActivity.class));
        activity.overridePendingTransition(0, 0);
    }
}
