package rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base class that holds onto some state and disposes that state once.
 *
 * @param <T> the state type
 */
public abstract class AbstractDisposable<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    /**
     * Constructor that provides the initial state value.
     */
    @SuppressWarnings("unchecked")
    public AbstractDisposable(Object initialValue) {
        super((T) initialValue);
    }

    @Override
    public final void dispose() {
        // The plain read avoids a write once disposed, and getAndSet(null) makes sure only one
        // caller runs the action.
        if (get() != null) {
            T d = getAndSet(null);
            if (d != null) {
                ((Runnable) d).run();
            }
        }
    }

}
