package utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The key the browser keeps per-site settings under: the url's host in lower case, without "www.".
 */
public final class UrlNormalizer {

    private UrlNormalizer() {
    }

    /** The host of url, or null when url has none. */
    public static String normalize(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.startsWith("www.") ? host.substring(4) : host;
    }
}
