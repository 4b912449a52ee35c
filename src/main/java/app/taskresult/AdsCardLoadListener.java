package app.taskresult;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import ads.config.AdConfigs;
import ads.AdManager;
import logging.Logger;
import fancy.lib.common.taskresult.view.AdsCardView;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.ConfigResolver;
import app.remoteconfig.RemoteConfigManager2;
import app.remoteconfig.Dimens;
import richtext.LinkSpan;
import tasks.CardRunnable;

/**
 * Hears when the native ad of an AdsCardView has loaded and shows it on the card.
 */
public final class AdsCardLoadListener implements AdManager.IAdsLoadListener {
    public final Object target;
    private final long createdAt = SystemClock.elapsedRealtime();

    public AdsCardLoadListener(Object target) {
        this.target = target;
    }

    @Override
    public void onNativeAdLoaded() {
        AdsCardView adsCardView = (AdsCardView) target;
        Context context = adsCardView.context;
        // Skips the work when the card has no host context or its Activity is finishing. A context
        // that is not an Activity always passes.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            LinkSpan linkSpan = adsCardView.getData();
            if (linkSpan == null) {
                throw new IllegalStateException("Data is not set.");
            }
            View removeAdsButton = adsCardView.removeAdsView;
            // The card's data supplies the scene, which is used for both the config lookup and
            // showNativeAd.
            String scene = linkSpan.url;
            Logger logger = AdConfigs.logger;
            Dimens configSource = RemoteConfigManager2.getInstance();
            // Looks up ConfigTiny -> ShowRemoveAdsButton -> <scene> in the "ads" remote config.
            ConfigObject configObject = configSource.getConfigObject("ads", "ConfigTiny", null);
            boolean showRemoveAds;
            if (configObject == null) {
                showRemoveAds = false;
            } else {
                String[] path = {"ShowRemoveAdsButton", scene};
                ConfigResolver resolver = configObject.resolver;
                Object value = resolver.resolveValue(configObject.object, path);
                String text;
                if (value instanceof String) {
                    text = (String) value;
                } else if (value != null) {
                    text = String.valueOf(value);
                } else {
                    text = null;
                }
                // A missing value gives null text, which falls back to false, so the button is
                // hidden (8 is GONE).
                showRemoveAds = resolver.frcSource.toBoolean(text, false);
            }
            removeAdsButton.setVisibility(showRemoveAds ? 0 : 8);
            long elapsedRealtime = SystemClock.elapsedRealtime() - createdAt;
            // Applies only when the flag is on and at most 1000 ms have passed since this listener
            // was created. The runnable is posted to fire at the 1000 ms mark, so at 400 ms the delay
            // is 600 ms.
            if (RemoteConfigManager2.getInstance().getBoolean("ads", "DelayToShowTaskResultNativeAd", false) && elapsedRealtime <= 1000) {
                adsCardView.postDelayed(new CardRunnable(1, adsCardView, linkSpan), 1000 - elapsedRealtime);
            } else {
                adsCardView.showAd(linkSpan.url);
            }
        }
    }
}
