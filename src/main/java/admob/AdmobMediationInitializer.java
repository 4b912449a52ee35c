package admob;

import android.content.Context;

import app.loader.InitRunnable;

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
        new InitRunnable(this, 4).run();
    }
}
