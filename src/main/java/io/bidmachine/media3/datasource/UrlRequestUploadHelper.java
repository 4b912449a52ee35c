/*
 * A static helper that attaches a ByteArrayUploadProvider as the request body of a UrlRequest
 * builder. The provider's callbacks are dispatched on the given executor.
 */
package io.bidmachine.media3.datasource;

import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public final class UrlRequestUploadHelper {
    public static void setUploadDataProvider(UrlRequest.Builder builder, ByteArrayUploadProvider provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }
}
