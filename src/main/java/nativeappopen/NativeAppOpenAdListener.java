/*
 * Handles the load of the app-open native ad. On success it swaps the placeholder for the ad
 * container and shows the activity's ad there; a failure to load or to show finishes the activity.
 */
package nativeappopen;

import android.view.View;

import ads.AdLayoutHolder;
import ads.AdManager;

import fancy.lib.ads.ui.activity.NativeAppOpenActivity;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Puts the native ad into NativeAppOpenActivity once it is there; without one the screen closes.
 */
public final class NativeAppOpenAdListener implements AdManager.AdLoadListener {
    public final NativeAppOpenActivity activity;

    public NativeAppOpenAdListener(NativeAppOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded() {
        // Returns early when the screen is already closing or has no ad object, so a late callback
        // touches no views.
        if (activity.isFinishing() || activity.ad == null) {
            return;
        }
        activity.nativeAdPlaceholder.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.VISIBLE);
        activity.ad.showAd(activity.adContainer, new AdLayoutHolder(R.layout.view_ads_native_card), activity.sceneId,
                new AdManager.AdShowListener() {
                    @Override
                    public void onAdFailedToShow() {
                        // A failed show leaves nothing to display, so the screen closes.
                        activity.finish();
                    }
                });
    }

    @Override
    public void onAdFailedToLoad() {
        activity.finish();
    }
}
