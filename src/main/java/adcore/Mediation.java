package adcore;

import android.app.Activity;

import ads.AdInitParams;

import app.adtype.AdType;

/**
 * An ad network SDK that mediates the ad sources, and its providers for each format.
 */
public interface Mediation extends AdInitParams {
    String getName();

    /** Starts the SDK; onInitialized runs on the main thread once it can load ads. */
    void initialize(AdConfig config, Runnable onInitialized);

    /** The provider that loads ads of the given format through this SDK. */
    AdProvider createProvider(AdType adType);

    default AdProvider createInterstitialProvider() {
        return createProvider(AdType.Interstitial);
    }

    default AdProvider createRewardedProvider() {
        return createProvider(AdType.Rewarded);
    }

    default AdProvider createNativeProvider() {
        return createProvider(AdType.Native);
    }

    default AdProvider createBannerProvider() {
        return createProvider(AdType.Banner);
    }

    default AdProvider createAppOpenProvider() {
        return createProvider(AdType.AppOpen);
    }

    default AdProvider createRewardedInterstitialProvider() {
        return createProvider(AdType.RewardedInterstitial);
    }

    /** Opens the SDK's own test screen. */
    void showDebugger(Activity activity);
}
