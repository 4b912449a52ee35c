/*
 * Casts each dispatched request to EventCallback and calls getClass, throwing if it is null or
 * another type.
 */
package app.applock.listener;

import callbacks.EventCallback;
import listenerset.ListenerRegistry;

public final class InvokeGetClassCallback implements ListenerRegistry.Event {
    @Override
    public final void invoke(Object request) {
        EventCallback callback = (EventCallback) request;
        callback.getClass();
    }
}
