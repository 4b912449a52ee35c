package appinfo;

import android.content.Context;

import java.util.Locale;

import fancysecurity.clean.battery.phonemaster.R;

import locale.LocaleUtils;

/**
 * Names of the languages the app offers, each in its own language.
 */
public final class LanguageResolver {
    private LanguageResolver() {
    }

    /**
     * @param code a language code such as "de" or "zh_TW"; null is the system default
     */
    public static String getLanguageName(Context context, String code) {
        Locale locale = LocaleUtils.toLocale(code);
        if (locale == null) {
            return context.getString(R.string.text_system_default);
        }
        String name = locale.getDisplayName(locale);
        return name.isEmpty() ? code : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
}
