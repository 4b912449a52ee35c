/*
 * Computes a value on each get call from one target, choosing the call by kind.
 */
package io.bidmachine;

import io.bidmachine.internal.utils.visibility.VisibilityTrackerImpl;
import io.bidmachine.utils.lazy.LazyValue;

public final class SwitchLazyValue implements LazyValue {
    public final int kind;
    public final Object target;

    public SwitchLazyValue(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object get() {
        Object value;
        // Only kind 0 casts the target to BidToken; every other kind casts it to String, so the
        // target type must match the kind.
        switch (this.kind) {
            case 0:
                value = v0_2.d((BidToken) this.target);
                break;
            default:
                value = VisibilityTrackerImpl.d((String) this.target);
        }
        return value;
    }
}
