/*
 * Group-row holder; the expandable adapter calls bindGroupView on every display of a group row.
 */
package com.minovio.health.widget.basetools;

import android.view.View;
import android.view.ViewGroup;

public interface GroupViewHolder {

    void bindGroupView(int groupPosition, boolean isExpand, View groupConvertView, ViewGroup parent);


}
