/*
 * Holds the preferences that the browser's script settings are read from.
 */
package scripts;

import android.content.SharedPreferences;

/**
 * The secure browser's script settings.
 */
public final class JsConfig {
    public final SharedPreferences settings;

    public JsConfig(SharedPreferences settings) {
        this.settings = settings;
    }

}
