package common;

import android.content.Context;
import android.content.Intent;

/**
 * The notification toolbar's link to the app: the callback that gives the intent its tap opens.
 */
public final class ConfigKey {

    /**
     * Makes the intent that opens the app from the toolbar.
     */
    public interface Callback {
        Intent createLaunchIntent(Context context);
    }

    private static volatile ConfigKey instance;

    public volatile Callback callback;

    public static ConfigKey getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigKey.class) {
                if (instance == null) {
                    instance = new ConfigKey();
                }
            }
        }
        return instance;
    }
}
