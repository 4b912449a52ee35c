/*
 * A static helper that allows a UrlRequest builder to run its callbacks on a direct executor and
 * returns the same builder.
 */
package io.bidmachine.media3.datasource;

import android.net.http.UrlRequest;

public final class UrlRequestDirectExecutorHelper {
    public static UrlRequest.Builder setDirectExecutorAllowed(UrlRequest.Builder builder) {
        return builder.setDirectExecutorAllowed(true);
    }
}
