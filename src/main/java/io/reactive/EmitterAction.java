package io.reactive;

import operators.CreateObservable;

public interface EmitterAction<T> {
	/**
	 * Receives the emitter for one subscription and may throw any checked exception.
	 */
	void subscribe(CreateObservable.Emitter emitter) throws Exception;
}
