/*
 * A three-argument callback that releases its PermitPool each time it is invoked, whatever cause,
 * value or context it gets.
 */
package app.cleanup;

import context.ExecutionContext;
import functions.TriCallback;

import types.Unit;

public final class ReleaseHandler implements TriCallback {
    public final PermitPool resource;

    public ReleaseHandler(PermitPool resource) {
        this.resource = resource;
    }

    @Override
    public final Object invoke(Object cause, Object value, Object context) {
        Throwable throwable = (Throwable) cause;
        Unit unit = (Unit) value;
        ExecutionContext executionContext = (ExecutionContext) context;
        // The casts run first, so a mistyped argument throws before the release.
        resource.release();
        return Unit.INSTANCE;
    }
}
