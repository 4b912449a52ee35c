/*
 * Re-declares the emitter callback of RxJava's ObservableOnSubscribe for use in this package.
 */
package io.reactive;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public interface EmitterAction<T> extends ObservableOnSubscribe<T> {
	void subscribe(ObservableEmitter<T> emitter) throws Exception;
}
