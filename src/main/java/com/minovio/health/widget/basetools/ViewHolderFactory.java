/*
 * Makes group and child holders for GroupedExpandableAdapter, which calls these only when a row's
 * view is first inflated, not when a view is reused.
 */
package com.minovio.health.widget.basetools;

import android.view.View;
import android.view.ViewGroup;

public interface ViewHolderFactory<GH extends GroupViewHolder, CH extends ChildViewHolder> {

    GH createGroupHolder(int groupPosition, boolean isExpand,
                         View groupConvertView, ViewGroup parent);

    CH createChildHolder(int groupPosition, int childPosition, boolean isLastChild,
                         View childConvertView, ViewGroup parent);

}
