package com.minovio.health.widget.basetools;

import android.view.View;
import android.view.ViewGroup;

/** The holder of a group row of FinalExpandableBaseAdapter; sets all of the row's state. */
public interface GroupViewBinder {
    void bindGroup(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    /** What the adapter calls for every new or recycled group row. */
    default void bind(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        bindGroup(groupPosition, isExpanded, convertView, parent);
    }
}
