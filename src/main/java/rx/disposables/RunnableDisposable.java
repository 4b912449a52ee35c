/*
 * Holds a Runnable that dispose swaps to null and runs; toString reports disposed when the held
 * reference is null.
 */
package rx.disposables;

public final class RunnableDisposable extends AbstractDisposable<Runnable> {

    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Object runnable) {
        super(runnable);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + (get() == null) + ", " + get() + ")";
    }
}
