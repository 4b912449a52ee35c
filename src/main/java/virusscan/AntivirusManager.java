/*
 * Builds one ScanResultRepository, opened on the application context, behind a double-checked lazy
 * singleton; every getInstance call after the first returns that same holder, whatever context it
 * passes.
 */
package virusscan;

import android.content.Context;

/**
 * Holds the engine's verdict cache.
 */
public final class AntivirusManager {
    private static volatile AntivirusManager instance;

    public final ScanResultRepository repository;

    private AntivirusManager(Context context) {
        repository = new ScanResultRepository(context.getApplicationContext());
    }

    public static AntivirusManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusManager.class) {
                if (instance == null) {
                    instance = new AntivirusManager(context);
                }
            }
        }
        return instance;
    }
}
