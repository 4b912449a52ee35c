package adconfig;

import ads.AdLayoutHolder;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * The layout of a native ad placed in a screen's card.
 */
public final class NativeAdConfig extends AdLayoutHolder {
    public NativeAdConfig(int layoutRes) {
        super(layoutRes);
    }

    /** The default card layout. */
    public static NativeAdConfig create() {
        return new NativeAdConfig(R.layout.view_ads_native_card);
    }
}
