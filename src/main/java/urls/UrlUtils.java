package urls;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.util.Locale;

/**
 * Url checks of the secure browser: what the user typed, what a page hands to a download, and the
 * file names made from urls.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * Whether typed text is an address rather than a search: a url with a scheme the browser opens,
     * or a host name or IP address (with optional port and path) such as "example.com/a".
     */
    public static boolean isUrl(String text) {
        if (text == null) {
            return false;
        }
        text = text.trim();
        if (text.isEmpty() || text.contains(" ")) {
            return false;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("file://")
                || lower.startsWith("about:") || lower.startsWith("data:")) {
            return true;
        }
        return Patterns.WEB_URL.matcher(text).matches() && text.contains(".");
    }

    /** Whether url is a well-formed http, https, file, data or about url. */
    public static boolean isValidUrl(String url) {
        return url != null && URLUtil.isValidUrl(url);
    }

    public static boolean isDataUrl(String url) {
        return url != null && url.regionMatches(true, 0, "data:", 0, 5);
    }

    /** Whether url names no page: null, empty or about:blank. */
    public static boolean isEmptyUrl(String url) {
        return TextUtils.isEmpty(url) || "about:blank".equalsIgnoreCase(url);
    }

    /** Whether url is one the browser shows itself (empty, about: or data:) rather than a web page. */
    public static boolean isInternalUrl(String url) {
        return isEmptyUrl(url) || url.regionMatches(true, 0, "about:", 0, 6) || isDataUrl(url);
    }

    /** The file name a download of url with this mime type gets. */
    public static String guessFileName(String url, String mimeType) {
        return URLUtil.guessFileName(url, null, mimeType);
    }

    /** A file name made from the host of url (for its favicon), or null when url has no host. */
    public static String getFileName(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return host.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9.-]", "_");
    }
}
