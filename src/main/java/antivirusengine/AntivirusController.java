/*
 * Lazily created, process-wide holder of the application context.
 */
package antivirusengine;

import android.content.Context;

/**
 * Antivirus work outside the scan screen; holds the application context it runs in.
 */
public final class AntivirusController {
    private static volatile AntivirusController instance;

    public final Context appContext;

    private AntivirusController(Context context) {
        // Keeping the application context instead of the caller's keeps the singleton from holding
        // an activity.
        appContext = context.getApplicationContext();
    }

    public static AntivirusController getInstance(Context context) {
        // This is double-checked locking on the volatile field. Only the first caller's context is
        // used; later arguments are ignored.
        if (instance == null) {
            synchronized (AntivirusController.class) {
                if (instance == null) {
                    instance = new AntivirusController(context);
                }
            }
        }
        return instance;
    }
}
