/*
 * Feeds a caller-supplied list of fragments to a pager: the page count is the list size and page n
 * is the list's nth fragment.
 */
package com.minovio.health.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fgts) {
        super(fm);
        this.fragments = fgts;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }
}
