package locale;

import java.util.Locale;

/**
 * Turns a stored language code into a Locale.
 */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * "en" gives the English locale and "zh_TW" Chinese for Taiwan. A null or empty code, which stands
     * for the system default, gives null.
     */
    public static Locale toLocale(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        int separator = code.indexOf('_');
        if (separator < 0) {
            return new Locale(code);
        }
        return new Locale(code.substring(0, separator), code.substring(separator + 1));
    }
}
