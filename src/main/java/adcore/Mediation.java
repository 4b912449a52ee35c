package adcore;

import android.app.Activity;

import ads.AdInitParams;

/**
 * An ad network SDK that mediates the ad sources, and its providers for each format.
 */
public interface Mediation extends AdInitParams {
    String getName();

    /** Starts the SDK; onInitialized runs on the main thread once it can load ads. */
    void initialize(AdConfig config, Runnable onInitialized);

    AdProvider createInterstitialProvider();

    AdProvider createRewardedProvider();

    AdProvider createNativeProvider();

    AdProvider createBannerProvider();

    AdProvider createAppOpenProvider();

    AdProvider createRewardedInterstitialProvider();

    /** Opens the SDK's own test screen. */
    void showDebugger(Activity activity);
}
