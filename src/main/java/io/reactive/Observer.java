/*
 * Receives a stream's items, its error or completion, and its subscription handle.
 */
package io.reactive;

import rx.disposables.Disposable;

public interface Observer<T> {

	void onNext(T t);

	void onError(Throwable throwable);

	void onComplete();

    void onSubscribe(Disposable disposable);
}
