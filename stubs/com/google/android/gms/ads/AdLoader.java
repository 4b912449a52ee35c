// Stand-in for the ad loading of the Google Mobile Ads SDK (play-services-ads is not served here). No ad
// network can be reached from here: every ad request fails with NO_FILL, so no ad ever loads or shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Requests ads of any format.
 */
public final class AdLoader {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** The end of one ad request. */
    public interface Listener {
        void onAdFailedToLoad(String adUnitId, int errorCode, String message);
    }

    private AdLoader() {
    }

    /** No network can fill: the listener hears NO_FILL on the main thread. */
    public static void load(Context context, String adFormat, String adUnitId, boolean testAds, Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(adUnitId, ERROR_CODE_NO_FILL,
                "No fill: no ad network for " + adFormat + (testAds ? " (test ads)" : "")));
    }
}
