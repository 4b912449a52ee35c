/*
 * Lets callers register a content-update callback to be run on a chosen executor, and unregister a
 * rich messaging listener.
 */
package app.config;

import java.util.concurrent.Executor;

import app.messaging.RichMessagingListener;

public interface ConfigUpdateListenerRegistry {
    void addListener(Executor executor, ContentUpdateLambda contentUpdate);

    void removeListener(RichMessagingListener richMessagingListener);
}
