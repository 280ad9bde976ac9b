/*
 * A grid view that measures itself tall enough to show every row at once, for use inside a
 * scrolling parent. It also lets an optional gesture detector claim touch events before the grid
 * handles them.
 */
package com.minovio.health.widget.zxscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {
    /**
     * Null until assigned from outside; while it is null, touches take the grid's normal path.
     */
    public GestureDetector gestureDetector = null;

    public MyGridView(Context context) {
        super(context);

    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // 传递事件到手势识别器中
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev))
        {
            Log.e("ss0","11");
            // Intercepting takes the rest of the gesture away from the child item views.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev))
        {
            Log.e("ss0","11");
            return true;
        }
        return super.onTouchEvent(ev);
    }




    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This size is the largest that fits in a measure spec's 30 size bits, and AT_MOST lets
        // the grid report the full height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
