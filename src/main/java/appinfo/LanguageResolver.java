package appinfo;

import android.content.Context;

import java.util.Locale;

import fancysecurity.clean.battery.phonemaster.R;
import locale.LocaleUtils;

/**
 * The name a language is listed under in the language settings: each language in its own words
 * ("Deutsch", "日本語"), and the system-default entry (null code) under a fixed label.
 */
public final class LanguageResolver {
    private LanguageResolver() {
    }

    public static String getLanguageName(Context context, String languageCode) {
        Locale locale = LocaleUtils.toLocale(languageCode);
        if (locale == null) {
            return context.getString(R.string.language_system_default);
        }
        String name = locale.getDisplayName(locale);
        // Display names start lower case in some languages, e.g. "français".
        return name.isEmpty() ? languageCode : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    public static String getDisplayName(Context context, String languageCode) {
        return getLanguageName(context, languageCode);
    }
}
