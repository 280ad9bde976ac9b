/*
 * Adds to OnItemClicks3 a fourth action whose data is of a second type E.
 */
package com.minovio.health.mInterface;

public interface OnItemClicks4<T,E> extends  OnItemClicks3<T> {
	void operate3(E data, int pos);
}
