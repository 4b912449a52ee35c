/*
 * A static helper that adds one header, given by name and value, to a UrlRequest builder.
 */
package io.bidmachine.media3.datasource;

import android.net.http.UrlRequest;

public final class UrlRequestHeaderHelper {
    public static void addHeader(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }
}
