/*
 * Serves a list of fragments to a ViewPager by position. The list comes from the constructor or
 * from setFragments.
 */
package com.velraria.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TimePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public TimePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TimePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A missing list counts as zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * Only swaps the reference. The pager sees the new count after notifyDataSetChanged is called.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
}
