/*
 * Single-value Flow: collect emits the held target once and returns COROUTINE_SUSPENDED when the
 * emit suspends, so the coroutine machinery resumes it later, or Unit.INSTANCE when it completes
 * at once.
 */
package app.applock.async;

import coroutines.Continuation;

import flow.Flow;
import flow.FlowCollector;

import intrinsics.CoroutineUtils;

import runtime.Unit;

public final class ValueEmitter implements Flow {
    public final Object target;

    public ValueEmitter(Object obj) {
        this.target = obj;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        final Object obj = target;
        final FlowCollector flowCollector = collector;

        Object iEmitResult = flowCollector.emit(obj, continuation);

        if (iEmitResult != CoroutineUtils.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return iEmitResult;
    }
}
