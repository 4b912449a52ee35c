package adcore;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * The ad unit ids and loading settings the ad core works with.
 */
public final class AdConfig {
    public final String interstitialUnitId;
    public final String nativeUnitId;
    public final String bannerUnitId;
    public final String appOpenUnitId;
    /** AdMob app-open unit used when the mediation's app-open ad fails. */
    public final String appOpenAdmobFallbackId;
    public final boolean appOpenAdmobAlwaysFallback;
    /** Loading goes on while the app is in the background. */
    public final boolean backgroundLoading;
    /** Delay before a failed load is retried, in ms. */
    public final long adsLoadInterval;
    /** Video ads start muted. */
    public final boolean mute;
    public final boolean disableBackupAdLoading;
    public final String mediationAppId;
    public final Set<String> admobWaterfallAdUnits;

    public AdConfig(String interstitialUnitId, String nativeUnitId, String bannerUnitId, String appOpenUnitId,
                    String appOpenAdmobFallbackId, boolean appOpenAdmobAlwaysFallback, boolean backgroundLoading,
                    long adsLoadInterval, boolean mute, boolean disableBackupAdLoading,
                    String mediationAppId, Set<String> admobWaterfallAdUnits) {
        this.interstitialUnitId = interstitialUnitId;
        this.nativeUnitId = nativeUnitId;
        this.bannerUnitId = bannerUnitId;
        this.appOpenUnitId = appOpenUnitId;
        this.appOpenAdmobFallbackId = appOpenAdmobFallbackId;
        this.appOpenAdmobAlwaysFallback = appOpenAdmobAlwaysFallback;
        this.backgroundLoading = backgroundLoading;
        this.adsLoadInterval = adsLoadInterval;
        this.mute = mute;
        this.disableBackupAdLoading = disableBackupAdLoading;
        this.mediationAppId = mediationAppId;
        this.admobWaterfallAdUnits = admobWaterfallAdUnits;
    }

    @Override
    @NonNull
    public String toString() {
        return "AdConfig{interstitial=" + interstitialUnitId + ", native=" + nativeUnitId + ", banner=" + bannerUnitId
                + ", appOpen=" + appOpenUnitId + ", appOpenAdmobFallback=" + appOpenAdmobFallbackId
                + ", backgroundLoading=" + backgroundLoading + ", loadInterval=" + adsLoadInterval + '}';
    }
}
