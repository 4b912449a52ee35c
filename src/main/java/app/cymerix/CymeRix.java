/*
 * Immutable value object for one segment: its name, its revenue threshold and the ad unit ids it
 * hands out, all set once through the constructor. SegmentConfig keeps a list of these.
 */
package app.cymerix;

import androidx.annotation.NonNull;

/**
 * One eCPM segment: users whose average interstitial revenue lies above ecpmThreshold get this
 * segment's ad unit ids.
 */
public final class CymeRix {
    public final String name;
    public final double ecpmThreshold;
    public final String interstitialUnitId;
    public final String nativeUnitId;
    public final String bannerUnitId;
    public final String appOpenUnitId;
    public final String appOpenAdmobFallbackId;
    public final boolean appOpenAdmobAlwaysFallback;

    public CymeRix(String name, double ecpmThreshold, String interstitialUnitId, String nativeUnitId,
                   String bannerUnitId, String appOpenUnitId, String appOpenAdmobFallbackId,
                   boolean appOpenAdmobAlwaysFallback) {
        this.name = name;
        this.ecpmThreshold = ecpmThreshold;
        this.interstitialUnitId = interstitialUnitId;
        this.nativeUnitId = nativeUnitId;
        this.bannerUnitId = bannerUnitId;
        this.appOpenUnitId = appOpenUnitId;
        this.appOpenAdmobFallbackId = appOpenAdmobFallbackId;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
    }

    @Override
    @NonNull
    public String toString() {
        // Only the name and the threshold are printed. The unit ids and the fallback settings are
        // left out of the text that logs show.
        return "CymeRix{name=" + name + ", ecpmThreshold=" + ecpmThreshold + '}';
    }
}
