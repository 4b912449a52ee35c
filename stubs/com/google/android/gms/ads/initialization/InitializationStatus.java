// Stand-in for the Google Mobile Ads SDK's InitializationStatus (play-services-ads is not served here).
// No mediation adapters exist here, so the map is always empty and its values are left untyped.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/**
 * The outcome of MobileAds.initialize: the status of each mediation adapter by class name.
 */
public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
