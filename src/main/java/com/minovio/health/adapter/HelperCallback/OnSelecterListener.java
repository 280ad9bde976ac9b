/*
 * Callback that passes one selected item of type T to a listener.
 */
package com.minovio.health.adapter.HelperCallback;

public interface OnSelecterListener<T>{
    void ItemSelecter(T entity);
}
