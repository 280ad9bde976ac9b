/*
 * Child-row holder; the expandable adapter calls bindChildView on every display of a row.
 */
package com.minovio.health.widget.basetools;

import android.view.View;
import android.view.ViewGroup;

public interface ChildViewHolder {

    void bindChildView(int groupPosition, int childPosition,
                       boolean isLastChild, View childConvertView, ViewGroup parent);



}
