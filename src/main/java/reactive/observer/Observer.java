/*
 * Two-callback observer: onSubscribe receives an ErrorInfo and onNext delivers each result.
 */
package reactive.observer;

import error.ErrorInfo;

public interface Observer<T> {
	void onSubscribe(ErrorInfo e);
	void onNext(T result);
}
