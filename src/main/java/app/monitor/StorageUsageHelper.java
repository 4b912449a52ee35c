/*
 * Builds one process-wide pair of colour holders from resources on the first getInstance call.
 * Every later call returns that same object, whatever context it passes.
 */
package app.monitor;

import android.content.Context;

import androidx.core.content.ContextCompat;

import fancysecurity.clean.battery.phonemaster.R;

/**
 * Colours that show how full the storage is: the normal one, and the warning one for a nearly
 * full storage.
 */
public final class StorageUsageHelper {
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile StorageUsageHelper instance;
    public final ColorScheme normalScheme;
    public final ColorScheme warningScheme;

    private StorageUsageHelper(Context context) {
        normalScheme = new ColorScheme(ContextCompat.getColor(context, R.color.storage_usage_normal));
        warningScheme = new ColorScheme(ContextCompat.getColor(context, R.color.storage_usage_warning));
    }

    public static StorageUsageHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageUsageHelper.class) {
                if (instance == null) {
                    // The colours are resolved only here, and the instance is never rebuilt, so a
                    // later theme or configuration change does not update them.
                    instance = new StorageUsageHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static final class ColorScheme {
        public final int color;

        public ColorScheme(int color) {
            this.color = color;
        }
    }
}
