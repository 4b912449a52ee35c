/*
 * Returns the Store kept in the given ComponentHolder, reading the field on each get() and
 * throwing through checkNotNull if it is null.
 */
package app.components;

import inject.Provider;
import storage.Store;
import com.google.android.gms.common.internal.Preconditions;

public final class StoreProvider implements Provider {
    public final ComponentHolder holder;

    public StoreProvider(ComponentHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override
    public final Object get() {
        Store store = this.holder.store;
        Preconditions.checkNotNull(store);
        return store;
    }
}
