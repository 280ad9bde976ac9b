package com.minovio.health.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a RecyclerView and paints the spaces in one colour (0 / transparent leaves
 * them clear). Each item gets sideSpace on its left and right and topSpace / bottomSpace above and
 * below. The first item has no left space unless setIncludeEdge(true); the last item has no right
 * space unless setDrawLastItem(true).
 */
public class ColorDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mColor;
    private final int mSideSpace;
    private final int mTopSpace;
    private final int mBottomSpace;
    private boolean mDrawLastItem;
    private boolean mIncludeEdge;

    public ColorDividerDecoration(int color, int sideSpace, int topSpace, int bottomSpace) {
        mColor = color;
        mSideSpace = sideSpace;
        mTopSpace = topSpace;
        mBottomSpace = bottomSpace;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }

    public void setIncludeEdge(boolean includeEdge) {
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int left = (position == 0 && !mIncludeEdge) ? 0 : mSideSpace;
        int right = (position == count - 1 && !mDrawLastItem) ? 0 : mSideSpace;
        outRect.set(left, mTopSpace, right, mBottomSpace);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (Color.alpha(mColor) == 0) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, mPaint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, mPaint);
            c.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, mPaint);
        }
    }
}
