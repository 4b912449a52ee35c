package util;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
 * A small pool of reusable objects: acquire hands out a released object, or a new one from the
 * factory when none is left; release gives it back. Thread-safe.
 */
public final class ObjectPool<T> {
    private final Supplier<T> factory;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    public ObjectPool(Supplier<T> factory) {
        this.factory = factory;
    }

    public synchronized T acquire() {
        T item = free.poll();
        return item != null ? item : factory.get();
    }

    public synchronized void release(T item) {
        if (item != null) {
            free.push(item);
        }
    }
}
