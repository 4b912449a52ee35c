/*
 * Completion hook for the Google Mobile Ads SDK start. It stops the trace timing that start and
 * logs the adapter names the SDK reports. It then runs the initializer's onInitialized, which in
 * AdmobMediation marks the mediation ready before the caller's callback.
 */
package admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.perf.metrics.Trace;

import logging.Logger;

/**
 * Ends the init trace and tells the initializer that the SDK is ready.
 */
public final class AdmobInitListener implements OnInitializationCompleteListener {
    public static final Logger LOG = Logger.create(AdmobInitListener.class);

    public final AdmobMediationInitializer initializer;
    public final Trace trace;

    public AdmobInitListener(AdmobMediationInitializer initializer, Trace trace) {
        this.initializer = initializer;
        this.trace = trace;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Stopped first so the trace covers only the SDK start, not the work the callback
        // triggers.
        trace.stop();
        LOG.debug("AdMob initialized, adapters: " + status.getAdapterStatusMap().keySet());
        initializer.onInitialized.run();
    }
}
