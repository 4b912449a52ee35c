/*
 * Each conversion follows the same path: a value that isNullValue treats as absent yields the
 * caller's default, and any other value has its placeholders substituted before it is parsed. The
 * placeholders map and versionCode are set from outside and read on every call.
 */
package app.remoteconfig;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

import logging.Logger;

/**
 * Turns raw remote config strings into values: "null" stands for no value, and ${Name}
 * placeholders are replaced from the com_Placeholders map (plus ${VersionCode}).
 */
public final class ConfigLocalStore {
    public static final Logger logger = new Logger("ConfigLocalStore");
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(\\w+)\\}");

    public int versionCode;
    public volatile Map placeholders;

    public boolean isNullValue(String value) {
        return value == null || "null".equalsIgnoreCase(value.trim());
    }

    public String replacePlaceholders(String value) {
        // Without a '$' there can be no placeholder, so the string comes back unchanged, and null
        // stays null.
        if (value == null || value.indexOf('$') < 0) {
            return value;
        }
        Matcher matcher = PLACEHOLDER.matcher(value);
        StringBuffer out = new StringBuffer();
        // Example: with placeholders {Host: "a.com"} and versionCode 42,
        // "x/${Host}/${VersionCode}/${Y}" becomes "x/a.com/42/${Y}". A map entry named VersionCode
        // wins over the field.
        while (matcher.find()) {
            String name = matcher.group(1);
            Object replacement = placeholders != null ? placeholders.get(name) : null;
            if (replacement == null && "VersionCode".equals(name)) {
                replacement = versionCode;
            }
            // An unknown placeholder stays as written.
            matcher.appendReplacement(out, Matcher.quoteReplacement(
                    replacement != null ? String.valueOf(replacement) : matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    public boolean toBoolean(String value, boolean defVal) {
        if (isNullValue(value)) {
            return defVal;
        }
        // Substitution runs before matching, so "${Flag}" can resolve to "ON" and then match "on".
        // Text such as "maybe" falls through to defVal.
        String text = replacePlaceholders(value.trim()).toLowerCase();
        if (text.equals("true") || text.equals("1") || text.equals("yes") || text.equals("on")) {
            return true;
        }
        if (text.equals("false") || text.equals("0") || text.equals("no") || text.equals("off")) {
            return false;
        }
        return defVal;
    }

    public long toLong(long defVal, String value) {
        if (isNullValue(value)) {
            return defVal;
        }
        try {
            // The value is parsed as a double and truncated, so "2.9" gives 2 and "1e3" gives
            // 1000. Out-of-range values clamp to Long.MAX_VALUE or Long.MIN_VALUE.
            return (long) Double.parseDouble(replacePlaceholders(value.trim()));
        } catch (NumberFormatException e) {
            return defVal;
        }
    }

    public String resolveString(String value, String defValue) {
        return isNullValue(value) ? defValue : replacePlaceholders(value);
    }

    public String[] toStringArray(JSONArray array, String[] defValue) {
        if (array == null) {
            return defValue;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            // JSON nulls stay null rather than becoming the text "null". An empty array gives an
            // empty result, not defValue.
            result[i] = array.isNull(i) ? null : replacePlaceholders(array.optString(i));
        }
        return result;
    }
}
