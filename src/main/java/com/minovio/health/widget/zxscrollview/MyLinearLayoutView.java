/*
 * A linear layout that is measured with an effectively unlimited height bound, so it reports the
 * full height of its children.
 */
package com.minovio.health.widget.zxscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyLinearLayoutView extends LinearLayout {
    public MyLinearLayoutView(Context context) {
        super(context);
    }

    public MyLinearLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLinearLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    // 以最大可用高度测量，使其在滚动视图中完整展开
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that a measure spec's 30 size bits can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
