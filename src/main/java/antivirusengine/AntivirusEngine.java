/*
 * Lazily created singleton that owns one AntivirusEngineImpl built on the application context.
 */
package antivirusengine;

import android.content.Context;

/**
 * The app's antivirus engine, one per process.
 */
public final class AntivirusEngine {
    private static volatile AntivirusEngine instance;

    public final AntivirusEngineImpl impl;

    private AntivirusEngine(Context context) {
        impl = new AntivirusEngineImpl(context.getApplicationContext());
    }

    /**
     * The context matters only on the first call. Later calls return the same engine whatever they
     * pass.
     */
    public static AntivirusEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusEngine.class) {
                if (instance == null) {
                    instance = new AntivirusEngine(context);
                }
            }
        }
        return instance;
    }
}
