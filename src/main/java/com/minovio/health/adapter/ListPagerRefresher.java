/*
 * Drives three home-section fragments behind a three-page pager that keeps snapping back to its
 * middle page. It tracks a page offset that advance shifts and reset sets to -1. Each refresh
 * gives fragment i the stored position, offset + i and its index i, so with offset 4 the pages get
 * 4, 5 and 6.
 */
package com.minovio.health.adapter;

import androidx.fragment.app.Fragment;

import com.minovio.health.fragment.HomeSectionFragment;

public class ListPagerRefresher implements SectionsPagerAdapter.PagerCallback {
    private int offset = 0;
    private int position = 0;

    private final HomeSectionFragment[] fragments;

    public ListPagerRefresher(HomeSectionFragment[] fragments) {
        this.fragments = fragments;
    }

    @Override
    public void advance(int pages) {
        offset += pages;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void reset() {
        this.offset = -1;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments[position];
    }

    @Override
    public void onRefresh() {
        this.fragments[0].updateDate(position, offset, 0);
        this.fragments[1].updateDate(position, offset + 1, 1);
        this.fragments[2].updateDate(position, offset + 2, 2);
    }
}
