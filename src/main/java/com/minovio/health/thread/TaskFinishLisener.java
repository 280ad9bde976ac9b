/*
 * Generic single-method callback that hands a finished task's result to a listener.
 */
package com.minovio.health.thread;

public interface TaskFinishLisener<T> {
	void TaskCallBack(T t);
}
