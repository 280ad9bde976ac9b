package com.minovio.health.mInterface;

/** The actions of a clinic question: invoke (open), operate and operate2 (its two buttons). */
public interface ItemActionListener<T> {
    void invoke(T item, int position);

    void operate(T item, int position);

    void operate2(T item, int position);
}
