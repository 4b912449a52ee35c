/*
 * On a loaded native ad, reveals the ad container, shows the ad and only then starts the close
 * button's count-down; a failure to load or to show finishes the activity. The check on the
 * activity keeps a late callback from touching a closing screen.
 */
package nativeinterstitial;

import android.view.View;

import ads.AdLayoutHolder;
import ads.AdManager;

import app.remoteconfig.RemoteConfigManager2;

import fancy.lib.ads.ui.activity.NativeInterstitialActivity;
import fancy.lib.ads.ui.view.ButtonCountDownTimer;
import fancy.lib.ads.ui.view.CountDownProgressButton;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Puts the native ad into NativeInterstitialActivity and starts the close button's count-down;
 * without an ad the screen closes.
 */
public final class NativeInterstitialAdListener implements AdManager.AdLoadListener {
    public final NativeInterstitialActivity activity;

    public NativeInterstitialAdListener(NativeInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded() {
        if (activity.isFinishing() || activity.ad == null) {
            return;
        }
        activity.nativeAdPlaceholder.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.ad.showAd(activity.adContainer, new AdLayoutHolder(R.layout.view_ads_native_card), activity.sceneId,
                new AdManager.AdShowListener() {
                    @Override
                    public void onAdFailedToShow() {
                        activity.finish();
                    }
                });
        // The count-down length comes from remote config, with 5000 used when the config gives no
        // value.
        long duration = RemoteConfigManager2.getInstance().getLong(5000L, "ads", "NativeInterstitialCloseCountDown");
        CountDownProgressButton button = activity.closeButton;
        // Each load builds a new timer that replaces the button's earlier one, before the number
        // is made visible and the timer starts.
        button.countDownTimer = new ButtonCountDownTimer(button, duration, duration);
        button.numberView.setVisibility(View.VISIBLE);
        button.countDownTimer.start();
    }

    @Override
    public void onAdFailedToLoad() {
        activity.finish();
    }
}
