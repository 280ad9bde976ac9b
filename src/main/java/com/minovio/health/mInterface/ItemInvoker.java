/*
 * Single callback that hands over an item of type T together with its position.
 */
package com.minovio.health.mInterface;

public interface ItemInvoker<T> {
        void invoke(T obj,int position);
}
