/*
 * Adds a selection callback to the tab indicator: after the parent moves the indicator and
 * recolours the tabs for a new page, the caller's listener receives that position.
 */
package com.minovio.health.widget.basetools;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class SelectableTabIndicator extends TabIndicator {

    private OnTabSelectListener listener;
    public SelectableTabIndicator(Context context, int tabCount, ViewPager viewPager, HorizontalScrollView scrollView, LinearLayout tabContainer, ImageView indicatorView, OnTabSelectListener listener) {
        super(context, tabCount, viewPager, scrollView, tabContainer, indicatorView);
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        // The parent update runs first, so the listener sees the tabs already recoloured; a null
        // listener throws here.
        super.onPageSelected(position);
        listener.onTabSelected(position);
    }

    public interface OnTabSelectListener{
        void onTabSelected(int position);
    }
}
