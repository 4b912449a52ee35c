/*
 * Holds the engine, the store and two deferred dependencies that the provider classes in this
 * package read on each get(). All four are set once in the constructor and cannot be reassigned.
 */
package app.components;

import app.config.fetch.ConfigSource;
import deferred.Lazy;
import engine.Engine;
import sink.LogSink;
import storage.Store;

public final class ComponentHolder {
    public final Engine engine;
    public final Store store;
    public final Lazy<ConfigSource> configLazy;
    public final Lazy<LogSink> loggerLazy;

    public ComponentHolder(Engine engine, Store store,
                         Lazy<ConfigSource> configLazy, Lazy<LogSink> loggerLazy) {
        this.engine = engine;
        this.store = store;
        this.configLazy = configLazy;
        this.loggerLazy = loggerLazy;
    }
}
