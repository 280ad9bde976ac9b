/*
 * Backs a ViewPager with fragments described by a FragmentPagerItemAdapter, which supplies page
 * count, titles and the context used to create each fragment. FragmentPagerAdapter calls getItem
 * only when its FragmentManager holds no fragment for a position. instantiateItem records whatever
 * fragment comes back, new or reattached, in fragmentCache under its position. destroyItem drops
 * that entry before detaching, so the cache holds only fragments that are currently instantiated.
 */
package com.minovio.health.adapter;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import pager.FragmentPagerItem;
import pager.FragmentPagerItemAdapter;

/**
 * Pager adapter that builds each page's {@link Fragment} from the given page items
 * and keeps the instantiated fragments by position.
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItemAdapter tabs;
    private final SparseArrayCompat<Fragment> fragmentCache;

    public TabFragmentAdapter(final FragmentManager fragmentManager,
                              final FragmentPagerItemAdapter tabs) {
        super(fragmentManager);

        this.tabs = tabs;
        // The cache is sized up front to the page count.
        this.fragmentCache = new SparseArrayCompat<>(tabs.size());
    }

    protected FragmentPagerItem getTabItem(final int position) {
        return tabs.get(position);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // The entry is removed before the superclass detaches the fragment.
        fragmentCache.remove(position);

        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(final int position) {
        final FragmentPagerItem item = getTabItem(position);
        // Each call builds a new fragment instance from the page item.
        return item.instantiate(tabs.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return getTabItem(position).getTitle();
    }

    @Override
    public float getPageWidth(final int position) {
        // Keeps the superclass width, a full page.
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Object fragment = super.instantiateItem(container, position);

        if (fragment instanceof Fragment) {
            // Only Fragment results are cached, and a repeat call for the same position overwrites
            // the earlier entry.
            fragmentCache.put(position, (Fragment) fragment);
        }

        return fragment;
    }
}
