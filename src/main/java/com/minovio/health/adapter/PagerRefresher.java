/*
 * Feeds three pregnancy-day fragments behind a three-page recentring pager from a running offset,
 * which advance moves and reset sets to -1. A refresh calls updateDays on fragment i with the
 * position, offset + i and i. Right after reset this gives the pages -1, 0 and 1, which puts
 * offset 0 on the middle page.
 */
package com.minovio.health.adapter;

import androidx.fragment.app.Fragment;

import com.minovio.health.fragment.PregnancyDayFragment;

public class PagerRefresher implements SectionsPagerAdapter.PagerCallback {
    private int offset = 0;
    private int position = 0;

    private final PregnancyDayFragment[] fragments;

    public PagerRefresher(PregnancyDayFragment[] fragments) {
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
        this.fragments[0].updateDays(position, offset, 0);
        this.fragments[1].updateDays(position, offset + 1, 1);
        this.fragments[2].updateDays(position, offset + 2, 2);
    }
}
