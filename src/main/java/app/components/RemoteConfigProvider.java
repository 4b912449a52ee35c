/*
 * Supplies the RemoteConfigManager singleton from the Firebase Performance library on each get(),
 * with checkNotNull rejecting a null instance.
 */
package app.components;

import com.google.firebase.perf.config.RemoteConfigManager;

import inject.Provider;
import com.google.android.gms.common.internal.Preconditions;

public final class RemoteConfigProvider implements Provider {
    @Override
    public final Object get() {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
