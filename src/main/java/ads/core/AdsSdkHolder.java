/*
 * Lazily creates one shared holder for the application context and the app's ClipboardMonitor,
 * using double-checked locking so concurrent first calls build one instance.
 */
package ads.core;

import android.annotation.SuppressLint;
import android.content.Context;

import app.clipboard.ClipboardMonitor;

import fancy.security.MainApplication;

public final class AdsSdkHolder {
    @SuppressLint({"StaticFieldLeak"})
    public static AdsSdkHolder instance;

    public final Context context;

    public final ClipboardMonitor clipboardMonitor;

    public AdsSdkHolder(MainApplication application) {
        this.context = application.getApplicationContext();
        this.clipboardMonitor = ClipboardMonitor.getInstance(application);
    }

    /**
     * Only the first call's app is used; once the instance exists, later arguments are ignored.
     */
    public static AdsSdkHolder getInstance(MainApplication app) {
        if (instance == null) {
            synchronized (AdsSdkHolder.class) {
                if (instance == null) {
                    instance = new AdsSdkHolder(app);
                }
            }
        }
        return instance;
    }
}
