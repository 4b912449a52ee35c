/*
 * A static helper that adds a Range header, taking the caller's already formatted range string as
 * its value.
 */
package io.bidmachine.media3.datasource;

import android.net.http.UrlRequest;

public final class UrlRequestRangeHelper {
    public static void addRangeHeader(UrlRequest.Builder builder, String format) {
        builder.addHeader("Range", format);
    }
}
