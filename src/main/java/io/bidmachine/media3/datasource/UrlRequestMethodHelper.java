/*
 * A static helper that sets the request's HTTP method, such as GET or POST, on a UrlRequest
 * builder.
 */
package io.bidmachine.media3.datasource;

import android.net.http.UrlRequest;

public final class UrlRequestMethodHelper {
    public static void setHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }
}
