/*
 * Keeps a looping ViewPager in step with a RadioGroup of dots and logs each selected position at
 * verbose level. The adapter pads the real pages with one extra page at each end. Selecting an end
 * page maps to the real page at the other end, and the jump there happens once scrolling is idle.
 */
package com.minovio.health.widget.basetools;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 循环ViewPager的滚动事件监听器，同步RadioGroup指示点
 */
public class LoggingCircularPageListener implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private String logTag = getClass().getSimpleName();
    private boolean pendingJump = false;
    private int pageCount = 3;
    private int firstPage = 1;
    private int currentPage = 1;
    private RadioGroup radioGroup;

    /**
     * 初始化ViewPager的监听器
     */
    public LoggingCircularPageListener(RadioGroup radioGroup, ViewPager viewPager) {

        this.radioGroup = radioGroup;
        this.viewPager = viewPager;
        // The adapter must be set before this constructor runs; with 6 items pageCount is 4, so
        // the real pages are 1 to 4.
        pageCount = viewPager.getAdapter().getCount() - 2;
    }

    /*
     * @desc描述:指示灯当前点的变化
	 */
    private void checkIndicator(int currentPage) {
        View child = radioGroup.getChildAt(currentPage - 1);
        RadioButton radio = (RadioButton) child;
        radio.setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pendingJump) {
            pendingJump = false;
            // Passing false turns off smooth scrolling, so the swap to the real page does not show
            // as a scroll.
            viewPager.setCurrentItem(currentPage, false);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int selectPage) {
        Log.v("link",""+selectPage);
        pendingJump = true;
        // With pageCount 4, selecting 5 maps to page 1 and selecting 0 maps to page 4; the dot at
        // index currentPage minus one is then checked.
        if (selectPage > pageCount) {
            currentPage = firstPage;
        } else if (selectPage < firstPage) {
            currentPage = pageCount;
        } else {
            currentPage = selectPage;
        }
        checkIndicator(currentPage);
    }
}
