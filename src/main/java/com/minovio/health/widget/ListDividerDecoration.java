package com.minovio.health.widget;

import android.content.Context;

/**
 * The theme's list divider between the rows of a linear RecyclerView, as DividerItemDecoration
 * (orientation 1: vertical list).
 */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
