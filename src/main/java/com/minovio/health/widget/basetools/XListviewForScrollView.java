/*
 * XListView that measures its height with an AT_MOST bound of Integer.MAX_VALUE >> 2, so it takes
 * the full height of its rows instead of scrolling within a fixed height.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.util.AttributeSet;

import com.minovio.health.widget.zxlv.XListView;

public class XListviewForScrollView extends XListView {

    public XListviewForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XListviewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListviewForScrollView(Context context) {
        super(context);
    }

    // Measure at full content height so the list can sit inside a ScrollView
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size below the two mode bits that MeasureSpec stores at the top of
        // the int.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }
}
