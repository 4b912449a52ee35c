package admob;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.perf.metrics.Trace;

/**
 * Starts the Google Mobile Ads SDK, timed by a "AdmobMediationInit" trace.
 */
public final class AdmobMediationInitializer {
    public final Context context;
    public final Runnable onInitialized;

    public AdmobMediationInitializer(Context context, Runnable onInitialized) {
        this.context = context;
        this.onInitialized = onInitialized;
    }

    public void initialize() {
        Trace trace = Trace.create("AdmobMediationInit");
        trace.start();
        MobileAds.initialize(context, new AdmobInitListener(this, trace));
    }
}
