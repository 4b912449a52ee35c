/*
 * A static helper that sets the User-Agent header of a UrlRequest builder to the given string.
 */
package io.bidmachine.media3.datasource;

import android.net.http.UrlRequest;

public final class UrlRequestUserAgentHelper {
    public static void addUserAgentHeader(UrlRequest.Builder builder, String userAgent) {
        builder.addHeader("User-Agent", userAgent);
    }
}
