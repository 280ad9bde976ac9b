/*
 * Item callback given the data and its position, plus the methods inherited from AdClickListener.
 */
package com.minovio.health.mInterface;

public interface OnItemClicks<T> extends AdClickListener<T> {
	void invoke(T data, int pos);
}
