/*
 * A base observable whose final subscribe runs the subclass's subscribeActual. A
 * NullPointerException passes through unchanged. Any other throwable is reported and rethrown
 * inside a NullPointerException that carries it as cause.
 */
package io.reactive;

import helpers.ObjectHelper;
import operators.ObserveOnObservable;
import plugins.RxJavaPlugins;
import text.Messages;

public abstract class AbstractObservable<T> implements ObservableSource<T> {

    @Override
    public final void subscribe(Observer<? super T> observer) {
        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Both reporters receive the original throwable before it is wrapped.
            com.moloco.sdk.acm.db.a_2.a(ex);
            RxJavaPlugins.onError(ex);

            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }
    }

    public abstract void subscribeActual(Observer<? super T> observer);

    // Wraps this source together with the scheduler and the shared buffer size.
	  public final ObserveOnObservable observeOn(Scheduler scheduler) {
		  int bufferSize = Buffers.bufferSize;
		  ObjectHelper.requireNonNull(scheduler, "scheduler is null");
		  // The size is read before the scheduler check; a bufferSize of 0 throws
		  // IllegalArgumentException and no wrapper is built.
		  if (bufferSize <= 0) {
			  throw new IllegalArgumentException(Messages.withNumber(bufferSize, "bufferSize > 0 required but it was "));
		  }
		  return new ObserveOnObservable<>(this, scheduler, bufferSize);
	  }
}
