package com.minovio.health.widget.basetools;

import android.content.Context;
import android.util.AttributeSet;

/** A ViewPager inside a ScrollView, as tall as its tallest page (CustomViewPager's). */
public class ViewPagerForScrollView extends CustomViewPager {
    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
