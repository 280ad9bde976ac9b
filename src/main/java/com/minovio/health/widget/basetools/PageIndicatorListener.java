package com.minovio.health.widget.basetools;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

/** Checks the dot of the shown page (one dot per page); without dots it does nothing. */
public class PageIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
    private final RadioGroup dots;
    private final ViewPager viewPager;

    public PageIndicatorListener(RadioGroup dots, ViewPager viewPager) {
        this.dots = dots;
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        if (dots == null) {
            return;
        }
        View child = dots.getChildAt(position);
        if (child instanceof RadioButton) {
            ((RadioButton) child).setChecked(true);
        }
    }
}
