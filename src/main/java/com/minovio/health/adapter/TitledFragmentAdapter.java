/*
 * Pages a ViewPager through a caller-supplied fragment list and titles each page with the string
 * at the same index in a parallel list. The fragment list sets the page count, so the title list
 * needs at least as many entries.
 */
package com.minovio.health.adapter;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    private List<String> titles;

    public TitledFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments,List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles=titles;
        fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There is no fallback for a short title list, so an index past its end throws.
        return titles.get(position);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored rather than passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }

    }
}
