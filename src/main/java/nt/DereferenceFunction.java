package nt;

import java.lang.ref.WeakReference;
import java.util.function.Function;

/** The object a weak reference still holds, or null once it is cleared. */
public final class DereferenceFunction implements Function<Object, Object> {
    @Override
    public Object apply(Object reference) {
        return ((WeakReference<?>) reference).get();
    }
}
