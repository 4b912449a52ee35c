/*
 * A three-argument completion callback that clears its owner's state and then unlocks it. Each
 * argument is cast to its expected type first, so a mistyped argument throws ClassCastException.
 */
package app.cleanup;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import context.ExecutionContext;
import functions.TriCallback;
import types.Unit;

public final class CleanupHandler3 implements TriCallback {
    public final WebViewDisposable owner;

    public CleanupHandler3(WebViewDisposable owner, WebViewDisposable.Waiter listener) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object cause, Object value, Object context) {
        Throwable throwable = (Throwable) cause;
        Unit unit = (Unit) value;
        ExecutionContext executionContext = (ExecutionContext) context;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = WebViewDisposable.stateUpdater;
        WebViewDisposable remover = owner;
        // Writing null through the shared field updater before unlock means the state is already
        // cleared when unlock runs.
        atomicReferenceFieldUpdater.set(remover, null);
        remover.unlock(null);
        return Unit.INSTANCE;
    }
}
