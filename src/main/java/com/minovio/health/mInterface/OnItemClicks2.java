/*
 * Two item actions, invoke and operate, each receiving the item and its position.
 */
package com.minovio.health.mInterface;

public interface OnItemClicks2<T> {
	void invoke(T data, int pos);

	void operate(T data, int pos);
}
