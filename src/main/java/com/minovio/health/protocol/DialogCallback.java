/*
 * Two events: one maps varargs V values to a T, the other takes and returns nothing.
 */
package com.minovio.health.protocol;

public interface DialogCallback<T, V> {
	public T handEvent2(V... values);
	public void handEvent();
}
