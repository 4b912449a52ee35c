package adcore;

import app.adtype.AdType;

/**
 * Hears what happens to shown ads. impressionId tells one impression from another.
 */
public interface AdCallback {
    default void onAdShowed(AdType adType, String scene, String impressionId) {
    }

    default void onAdClicked(AdType adType, String scene, String impressionId) {
    }

    default void onAdClosed(AdType adType, String scene, String impressionId) {
    }
}
