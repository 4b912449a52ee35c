package adcore;

import app.adtype.AdType;

/**
 * The app's rules for ads: whether ads may load at all, and whether one may show in a scene.
 */
public interface AdShowChecker {
    boolean canLoadAds();

    boolean canShowAd(AdType adType, String scene);
}
