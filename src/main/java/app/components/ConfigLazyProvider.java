/*
 * Hands out the Lazy config source kept in the given ComponentHolder. get() returns the Lazy
 * wrapper itself rather than a ConfigSource, and checkNotNull throws when the holder's field is
 * null.
 */
package app.components;

import app.config.fetch.ConfigSource;
import deferred.Lazy;
import inject.Provider;
import com.google.android.gms.common.internal.Preconditions;

public final class ConfigLazyProvider implements Provider {
    public final ComponentHolder holder;

    public ConfigLazyProvider(ComponentHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override
    public final Object get() {
        Lazy<ConfigSource> configLazy = this.holder.configLazy;
        Preconditions.checkNotNull(configLazy);
        return configLazy;
    }
}
