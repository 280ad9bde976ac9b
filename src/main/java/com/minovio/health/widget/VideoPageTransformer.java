package com.minovio.health.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The video cards' pager effect: the card in the middle at full size, its neighbours shrunk to
 * 85% and a little faded.
 */
public class VideoPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
