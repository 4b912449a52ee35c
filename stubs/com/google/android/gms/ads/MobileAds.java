// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads is not served here). There is no
// ad network on this host: initialization completes at once, with no mediation adapters, and no ad ever fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/**
 * Initializes the (absent) ads SDK.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /** Calls the listener on the main thread, as the SDK does, with an empty adapter status map. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, Object> getAdapterStatusMap() {
                return Collections.emptyMap();
            }
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
