/*
 * Supplies the process-wide CacheStore from CacheStore.getInstance() on every get(), and
 * Preconditions.checkNotNull throws if that lookup returns null.
 */
package app.components;

import cache.CacheStore;
import inject.Provider;
import com.google.android.gms.common.internal.Preconditions;

public final class CacheProvider implements Provider {
    @Override
    public final Object get() {
        CacheStore cacheStore = CacheStore.getInstance();
        Preconditions.checkNotNull(cacheStore);
        return cacheStore;
    }
}
