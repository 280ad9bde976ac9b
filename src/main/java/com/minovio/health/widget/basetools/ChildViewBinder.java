package com.minovio.health.widget.basetools;

import android.view.View;
import android.view.ViewGroup;

/** The holder of a child row of FinalExpandableBaseAdapter; sets all of the row's state. */
public interface ChildViewBinder {
    void bindChild(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    /** What the adapter calls for every new or recycled child row. */
    default void bind(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        bindChild(groupPosition, childPosition, isLastChild, convertView, parent);
    }
}
