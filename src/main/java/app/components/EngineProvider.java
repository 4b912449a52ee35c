/*
 * Returns the Engine kept in the given ComponentHolder, reading the field on each get() and
 * rejecting null through Preconditions.checkNotNull.
 */
package app.components;

import engine.Engine;
import inject.Provider;
import com.google.android.gms.common.internal.Preconditions;

public final class EngineProvider implements Provider {
    public final ComponentHolder holder;

    public EngineProvider(ComponentHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override
    public final Object get() {
        Engine engine = this.holder.engine;
        Preconditions.checkNotNull(engine);
        return engine;
    }
}
