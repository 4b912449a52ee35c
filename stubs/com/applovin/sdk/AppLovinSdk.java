// Stand-in for the AppLovin MAX SDK (not served by any package registry). No ad network can be reached
// from here: the SDK initializes with no mediated networks, and every ad request fails with NO_FILL, so no
// ad ever loads or shows.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * The MAX SDK: initialization and ad requests.
 */
public final class AppLovinSdk {
    public static final int ERROR_CODE_NO_FILL = 204;

    /** The end of one ad request. */
    public interface AdLoadListener {
        void onAdLoadFailed(String adUnitId, int errorCode, String message);
    }

    private static AppLovinSdk instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    private AppLovinSdk(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    /** Initializes with no mediated networks; onInitialized runs on the main thread. */
    public void initialize(String sdkKey, Runnable onInitialized) {
        handler.post(() -> {
            initialized = true;
            onInitialized.run();
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** No network can fill: the listener hears NO_FILL on the main thread. */
    public void loadAd(String adFormat, String adUnitId, boolean testAds, AdLoadListener listener) {
        handler.post(() -> listener.onAdLoadFailed(adUnitId, ERROR_CODE_NO_FILL,
                "No fill: no ad network for " + adFormat + (testAds ? " (test ads)" : "")));
    }

    /** There are no networks to inspect; says so. */
    public void showMediationDebugger() {
        Toast.makeText(context, "MAX: no mediated networks", Toast.LENGTH_SHORT).show();
    }
}
