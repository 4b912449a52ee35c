/*
 * Lets a Lottie composition be parsed from an in-memory byte stream by whatever thread runs this
 * Callable, with a null cache key.
 */
package app.loader;

import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

public final class ByteArrayCompositionLoader implements Callable {
    public final ByteArrayInputStream bytes;

    public ByteArrayCompositionLoader(ByteArrayInputStream byteArrayInputStream) {
        this.bytes = byteArrayInputStream;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return LottieCompositionFactory.fromJsonInputStreamSync(this.bytes, null);
    }
}
