/*
 * Three item actions, each receiving the item of type T and its position.
 */
package com.minovio.health.mInterface;

public interface OnItemClicks3<T> {
	void invoke(T data, int pos);

	void operate(T data, int pos);

	void operate2(T data, int pos);
}
