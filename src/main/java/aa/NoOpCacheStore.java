package aa;

import io.ktor.utils.io.n0_2;

import java.io.File;

import w9.CacheKey;

import y9.EntryWriter;

/**
 * an empty cache store that caches nothing, ever!
 */
public final class NoOpCacheStore implements CacheStore {

    // Throws the throwable derived from e, or e itself when none is obtained
    public static final void rethrow(Throwable e) {
        Throwable derived = null;
        try {
            // A failure while deriving is ignored, and e is then thrown unchanged.
            derived = n0_2.b(e, e);
        } catch (Throwable ignored) {
        }
        throw sneakyThrow(derived != null ? derived : e);
    }

    @Override
    public void store(CacheKey key, EntryWriter writer) {
    }

    @Override
    public File getFile(CacheKey key) {
        // Always null, since store never writes anything.
        return null;
    }

    @Override
    public void clear() {
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates without a throws
        // clause.
        throw (T) thrown;
    }
}
