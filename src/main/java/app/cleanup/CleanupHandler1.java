/*
 * A callback that, whatever cause it gets, unlocks its WebViewDisposable owner with null and
 * returns Unit.
 */
package app.cleanup;

import functions.Callback;

import types.Unit;

public final class CleanupHandler1 implements Callback {
    public final WebViewDisposable owner;

    public CleanupHandler1(WebViewDisposable owner, WebViewDisposable.Waiter listener) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object cause) {
        Throwable throwable = (Throwable) cause;
        owner.unlock(null);
        return Unit.INSTANCE;
    }
}
