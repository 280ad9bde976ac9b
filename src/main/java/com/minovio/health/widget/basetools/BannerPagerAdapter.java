package com.minovio.health.widget.basetools;

import android.view.View;

import java.util.List;

/** The pages of a banner, one view each (ListPagerAdapter's). */
public class BannerPagerAdapter extends ListPagerAdapter {
    public BannerPagerAdapter(List<? extends View> views) {
        super(views);
    }
}
