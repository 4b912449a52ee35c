/*
 * Collects disposables in an open-addressing OpenHashSet that is created on the first add, and
 * disposes them all together exactly once. The volatile disposed flag gives a lock-free fast path,
 * and every mutation rechecks it under the instance monitor. After disposal the set is dropped,
 * add disposes the incoming item at once, and remove returns false.
 */
package rx.disposables;

import java.util.ArrayList;
import java.util.List;

import exceptions.CompositeException;
import internal.DisposableContainer;
import util.ExceptionHelper;
import util.OpenHashSet;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Null before the first add and again after dispose, so readers must null-check it.
     */
    public OpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    /**
     * Disposes the composite container if not already disposed.
     */
    @Override
    public final void dispose() {
        if (!disposed) {
            OpenHashSet<Disposable> dr;
            List<Throwable> errors;
            synchronized (this) {
                if (disposed) {
                    return;
                }
                disposed = true;
                // The set is detached under the lock but its children are disposed after the lock
                // is released, so their dispose code never runs while this monitor is held.
                dr = disposables;
                errors = null;
                disposables = null;
            }

            if (dr != null) {
                Object[] array = dr.keys;
                // keys holds empty slots as null, which the instanceof test skips. Every child is
                // still disposed even if an earlier one throws.
                for (Object o : array) {
                    if (o instanceof Disposable) {
                        try {
                            ((Disposable) o).dispose();
                        } catch (Throwable ex) {
                            com.moloco.sdk.acm.db.a_2.a(ex);
                            if (errors == null) {
                                errors = new ArrayList<>();
                            }
                            errors.add(ex);
                        }
                    }
                }

                // A single failure is rethrown through ExceptionHelper.wrap, while two or more are
                // combined into one CompositeException.
                if (errors != null) {
                    if (errors.size() == 1) {
                        throw ExceptionHelper.wrap(errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
            }
        }
    }

    @Override
    public final boolean add(Disposable d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    OpenHashSet<Disposable> dr = disposables;
                    if (dr == null) {
                        dr = new OpenHashSet<>();
                        // 16 slots with a load factor of 0.75
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, the mask is
                        // 15 and maxSize is 12.
                        dr.mask = capacity - 1;
                        dr.maxSize = (int) (0.75F * capacity);
                        dr.keys = new Object[capacity];
                        disposables = dr;
                    }
                    dr.add(d);

                    return true;
                }
            }
        }
        // Reached only after disposal, so an item added to a disposed container is released
        // immediately.
        d.dispose();
        return false;
    }

    @Override
    public final boolean removeAndDispose(Disposable d) {
        // Disposes d only if it was found, so a missing item or a disposed container leaves d
        // untouched.
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final boolean remove(Disposable d) {
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            OpenHashSet<Disposable> dr = disposables;
            if (dr == null) {
                return false;
            }

            Object[] array = dr.keys;
            int mask = dr.mask;
            // This lookup finds entries only if OpenHashSet inserts keys with the same hash mixing
            // and linear probing.
            int hash = d.hashCode() * -1640531527;
            int h = (hash ^ hash >>> 16) & mask;
            Object v = array[h];
            if (v == null) {
                return false;
            }
            if (v.equals(d)) {
                dr.removeEntry(array, h, mask);
                return true;
            } else {
                do {
                    // Probing wraps around through the mask, for example from slot 15 back to 0. A
                    // null slot ends the search.
                    h = (h + 1) & mask;
                    v = array[h];
                    if (v == null) {
                        return false;
                    }
                } while (!v.equals(d));
                dr.removeEntry(array, h, mask);
                return true;
            }
        }
    }
}
