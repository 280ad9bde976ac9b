/*
 * Callback interface that reports a changed position as an int.
 */
package com.minovio.health.widget.basetools;

public interface ChangeListener {
	public void change(int position);
}
