/*
 * Keeps one lazily created instance that holds only the application context, built under a class
 * lock with a second null check; the context from the first getInstance call is the one kept.
 */
package virusscan;

import android.content.Context;

/**
 * The virus scan's settings holder; context is the application context.
 */
public final class VirusScanConfig {
    private static volatile VirusScanConfig instance;

    public final Context context;

    private VirusScanConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VirusScanConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (VirusScanConfig.class) {
                if (instance == null) {
                    instance = new VirusScanConfig(context);
                }
            }
        }
        return instance;
    }
}
