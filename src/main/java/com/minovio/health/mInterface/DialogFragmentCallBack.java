/*
 * Callback that delivers an ArrayList of T to the implementer in one call.
 */
package com.minovio.health.mInterface;

import java.util.ArrayList;

public interface DialogFragmentCallBack<T> {

	public void DataCallBack(ArrayList<T> dates);
}
