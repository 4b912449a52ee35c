package util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The locale the app shows its text in: the one picked in the language screen, or the system
 * locale when none was picked.
 */
public final class DeviceLocale {
    /** The system locale as it was before the first language pick; null until then. */
    public static Locale systemLocale;

    /** The locale picked by the user; null means follow the system. */
    public static Locale selectedLocale;

    private DeviceLocale() {
    }

    public static Locale getLocale() {
        Locale locale = selectedLocale;
        return locale != null ? locale : Locale.getDefault();
    }

    /** Makes the current locale the default and writes it into the context's resources. */
    @SuppressWarnings("deprecation")
    public static void apply(Context context) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
