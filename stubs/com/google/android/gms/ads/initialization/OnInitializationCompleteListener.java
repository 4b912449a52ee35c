// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener (play-services-ads is not served here).
package com.google.android.gms.ads.initialization;

/**
 * Told when MobileAds.initialize has finished.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
