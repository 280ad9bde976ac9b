/*
 * Hands a whole loaded list of T back to the caller in one call.
 */
package com.minovio.health.mInterface;

import java.util.ArrayList;

public interface DataCallback<T> {
    void DataCallBack(ArrayList<T> datas);
}
