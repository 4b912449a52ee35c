package app.dispatch;

import java.text.Normalizer;

/**
 * Small string helpers: joining pieces, null-keeping string conversion, log-line builders and a
 * sort key for display names.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** first + second + third, with null pieces written as "null" as string concatenation does. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** first + separator + second. */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** The object's string form, or null for null (not the text "null"). */
    public static String valueOf(Object value) {
        return value == null ? null : value.toString();
    }

    public static String toStringValue(Object value) {
        return valueOf(value);
    }

    /** A builder holding prefix + value + suffix, for the caller to append more to. */
    public static StringBuilder newBuilder(long value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * The name with accents stripped and surrounding spaces trimmed, so "Éclair" sorts with "E";
     * null for null.
     */
    public static String getSortKey(String name) {
        if (name == null) {
            return null;
        }
        String decomposed = Normalizer.normalize(name.trim(), Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}+", "");
    }
}
