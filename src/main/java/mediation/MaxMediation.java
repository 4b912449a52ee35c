/*
 * Adapts the AppLovin MAX SDK to Mediation. initialize starts the SDK, and every provider from
 * createProvider loads through the same SDK instance, so initialize must run first. The debug and
 * test flags are read each time a load runs, so changing them also affects providers made earlier.
 */
package mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

import adcore.AdConfig;
import adcore.AdProvider;
import adcore.Mediation;

import app.adtype.AdType;

import logging.Logger;

/**
 * Ads through AppLovin MAX. Requests go to the MAX SDK for the format's unit id; what the SDK
 * fills comes back through the provider's callback.
 */
public final class MaxMediation implements Mediation {
    public static final Logger LOG = Logger.create(MaxMediation.class);

    private final Application application;
    private boolean debugEnabled;
    private boolean testAdsEnabled;

    public MaxMediation(Application application) {
        this.application = application;
    }

    @Override
    public String getName() {
        return "max";
    }

    @Override
    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    @Override
    public void setTestAdsEnabled(boolean testAdsEnabled) {
        this.testAdsEnabled = testAdsEnabled;
    }

    @Override
    public void initialize(AdConfig config, Runnable onInitialized) {
        // A null config starts the SDK with a null app id; onInitialized is handed to the SDK to
        // call.
        AppLovinSdk.getInstance(application).initialize(config != null ? config.mediationAppId : null, onInitialized);
    }

    @Override
    public AdProvider createProvider(AdType adType) {
        return (Context context, String unitId, AdProvider.Callback callback) -> {
            AppLovinSdk sdk = AppLovinSdk.getInstance(context);
            // A load before initialization fails at once with code -1 and never reaches the SDK.
            if (!sdk.isInitialized()) {
                callback.onAdFailedToLoad(-1, "MAX SDK is not initialized");
                return;
            }
            sdk.loadAd(adType.getFormat(), unitId, testAdsEnabled, (adUnitId, errorCode, message) -> {
                // The failure is logged only when debug is on; the callback hears of it either
                // way.
                if (debugEnabled) {
                    LOG.debug("MAX " + adType + " load failed, unit: " + adUnitId + ", " + message);
                }
                callback.onAdFailedToLoad(errorCode, message);
            });
        };
    }

    @Override
    public void showDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }
}
