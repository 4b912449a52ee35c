package app.platform;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Bundle;

/**
 * Platform wrapper for {@code ContentResolver}'s query(Uri, String[], Bundle, CancellationSignal)
 * overload and the {@code ColorSpace.Named.ADOBE_RGB} color space.
 */
public final class ContentResolverQuery {

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] projection, Bundle queryArgs) {
        // No cancellation signal is passed, so the query cannot be cancelled from here. The cursor
        // may be null.
        return contentResolver.query(uri, projection, queryArgs, null);
    }

    public static ColorSpace getAdobeRgbColorSpace() {
        // Has nothing to do with the query above; it only shares this class.
        return ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
    }
}
