package com.minovio.health.mInterface;

/**
 * The actions of a list item: invoke (the item is opened or removed, per list) and operate
 * (the item's own button, e.g. choose, like, delete), each with the item and its place.
 */
public interface ItemActionHandler<T> {
    void invoke(T item, int position);

    void operate(T item, int position);
}
