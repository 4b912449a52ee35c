/*
 * The minimal contract for anything an Observer can subscribe to.
 */
package io.reactive;

public interface ObservableSource<T> {
	
	void subscribe(Observer<? super T> observer);
}
