/*
 * Two callbacks, invoke and operate, each given an item of type T and its position.
 */
package com.minovio.health.mInterface;

public interface ImageActionListener<T> {
    void invoke(T obj,int position);
    void operate(T obj,int position);
}
