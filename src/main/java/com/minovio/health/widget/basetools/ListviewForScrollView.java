/*
 * A ListView that always measures its full content height, so that it can sit inside a ScrollView
 * and show every row.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListviewForScrollView extends ListView {
    public ListviewForScrollView(Context context) {
        super( context );
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让列表在 ScrollView 中展开显示全部条目
        int mExpandSpec = MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST );
        // MAX_VALUE >> 2 fits in the 30 size bits beside MeasureSpec's mode bits; AT_MOST makes
        // ListView measure each row and report their total height.
        super.onMeasure( widthMeasureSpec, mExpandSpec );

    }

    public ListviewForScrollView(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public ListviewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super( context, attrs, defStyleAttr );
    }
}
