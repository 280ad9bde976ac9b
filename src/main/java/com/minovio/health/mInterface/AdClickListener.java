package com.minovio.health.mInterface;

/** An advert (or floating button) was tapped: its data and place. */
public interface AdClickListener<T> {
    void invoke(T data, int position);
}
