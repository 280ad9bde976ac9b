/*
 * Copies an array into a list that cannot be modified; any null element throws
 * NullPointerException and no list is returned.
 */
package com.minovio.health.activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ImmutableLists {
    public static List toImmutableList(Object[] args) {
        ArrayList<Object> list = new ArrayList<>(args.length);
        for (Object element : args) {
            Objects.requireNonNull(element);
            list.add(element);
        }
        return Collections.unmodifiableList(list);
    }
}
