package com.minovio.health.adapter;

import androidx.fragment.app.Fragment;

import com.minovio.health.fragment.RefreshTab;

/**
 * The three RefreshTab pages of HomeFragment_Pregnant's pager. Page i shows the day offset + i, so
 * the middle page shows offset + 1 (the same scheme as PagerRefresher).
 */
public class HomeFragmentArray {
    private final RefreshTab[] tabs;
    private int offset = -1;

    public HomeFragmentArray(RefreshTab[] tabs) {
        this.tabs = tabs;
    }

    public Fragment getItem(int position) {
        return tabs[position];
    }

    public void advance(int pages) {
        offset += pages;
    }

    public void reset() {
        // With offset -1 the pages get -1, 0 and 1, which puts 0 on the middle page.
        offset = -1;
    }

    public void refresh(int pregnantDays) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].updateDays(pregnantDays, offset + i);
        }
    }
}
