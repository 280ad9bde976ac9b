package com.minovio.health.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for the item lists of the home screens: gap between neighbouring items along the
 * list, crossStart / crossEnd on the other axis. The list runs downwards unless setHorizontal
 * (true); setIncludeEdge(true) puts the gap before the first and after the last item too. The
 * first argument is the colour of the gaps, which are left clear.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mGap;
    private final int mCrossStart;
    private final int mCrossEnd;
    private boolean mHorizontal;
    private boolean mIncludeEdge;

    public SpaceItemDecoration(int color, int gap, int crossStart, int crossEnd) {
        mGap = gap;
        mCrossStart = crossStart;
        mCrossEnd = crossEnd;
    }

    public void setHorizontal(boolean horizontal) {
        mHorizontal = horizontal;
    }

    public void setIncludeEdge(boolean includeEdge) {
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int before = (position == 0 && !mIncludeEdge) ? 0 : (position == 0 ? mGap : mGap / 2);
        int after = (position == count - 1) ? (mIncludeEdge ? mGap : 0) : mGap - mGap / 2;
        if (mHorizontal) {
            outRect.set(before, mCrossStart, after, mCrossEnd);
        } else {
            outRect.set(mCrossStart, before, mCrossEnd, after);
        }
    }
}
