package com.mob;

/**
 * One step of a dependency's filter list: adds what it covers and tells whether adding goes on.
 */
public interface FilterAction<T> {
    T filter();
}
