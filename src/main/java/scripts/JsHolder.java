/*
 * Builds the browser's script settings once for the process.
 */
package scripts;

import android.content.Context;

/**
 * Loads the secure browser's script settings once, at app start.
 */
public final class JsHolder {
    private static volatile JsHolder instance;

    public final Object config;

    private JsHolder(Context context) {
        // Settings come from the private preferences file "web_browser"; config is typed Object
        // but holds a JsConfig.
        this.config = new JsConfig(context.getSharedPreferences("web_browser", Context.MODE_PRIVATE));
    }

    public static JsHolder getInstance(Context context) {
        // The volatile field and the second check under the class lock keep two threads from each
        // building a holder.
        if (instance == null) {
            synchronized (JsHolder.class) {
                if (instance == null) {
                    instance = new JsHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
