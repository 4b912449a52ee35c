package base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Application base: applies the locale the subclass picks to the base context, and records
 * whether this is a debuggable build before anything else runs.
 */
public abstract class BaseApplication extends Application {
    /** Set from the application info when the base context is attached. */
    public static volatile boolean debuggable;

    /**
     * @return the locale the app runs in, or null for the device locale.
     */
    public abstract Locale getLocale(Context context);

    @Override
    public void attachBaseContext(Context base) {
        ApplicationInfo info = base.getApplicationInfo();
        debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Locale locale = getLocale(base);
        if (locale != null) {
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }
}
