/*
 * Mediation backed by Google Mobile Ads. initialize starts the SDK through
 * AdmobMediationInitializer and sets initialized once the SDK reports done. Before that, each
 * provider fails every request at once with code -1. Providers are lambdas that pass the format,
 * unit id and test-ads switch to AdLoader.load and turn its failures into onAdFailedToLoad. Both
 * debug switches are read at request time, so changing them affects later loads only.
 */
package admob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;

import adcore.AdConfig;
import adcore.AdProvider;
import adcore.Mediation;

import app.adtype.AdType;

import logging.Logger;

/**
 * Ads through Google Mobile Ads (AdMob mediation). Requests go to the SDK for the format's unit
 * id; what it fills comes back through the provider's callback.
 */
public final class AdmobMediation implements Mediation {
    public static final Logger LOG = Logger.create(AdmobMediation.class);

    private final Application application;
    private boolean initialized;
    private boolean debugEnabled;
    private boolean testAdsEnabled;

    public AdmobMediation(Application application) {
        this.application = application;
    }

    @Override
    public String getName() {
        return "admob";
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
        // initialized is set before the caller's callback runs, so loads started from inside
        // onInitialized are not refused.
        new AdmobMediationInitializer(application, () -> {
            initialized = true;
            onInitialized.run();
        }).initialize();
    }

    @Override
    public AdProvider createProvider(AdType adType) {
        return (Context context, String unitId, AdProvider.Callback callback) -> {
            // Checked per request, not when the provider is created, so providers made before
            // initialization work once it completes.
            if (!initialized) {
                callback.onAdFailedToLoad(-1, "AdMob is not initialized");
                return;
            }
            AdLoader.load(context, adType.getFormat(), unitId, testAdsEnabled, (adUnitId, errorCode, message) -> {
                // Failure details are logged only while debugging is on; the callback gets the
                // same code and message either way.
                if (debugEnabled) {
                    LOG.debug("AdMob " + adType + " load failed, unit: " + adUnitId + ", " + message);
                }
                callback.onAdFailedToLoad(errorCode, message);
            });
        };
    }

    /** AdMob has no test screen of its own here. */
    @Override
    public void showDebugger(Activity activity) {
        // Reports only the local initialized flag, since no SDK test screen is opened here.
        Toast.makeText(activity, "AdMob: " + (initialized ? "initialized" : "not initialized"), Toast.LENGTH_SHORT).show();
    }
}
