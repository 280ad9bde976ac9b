/*
 * Provides one fragment per tab of a FragmentPagerItemAdapter to a ViewPager, creating each from
 * its FragmentPagerItem with the tabs' context and position and using the tab title as the page
 * title. Every fragment the pager attaches is recorded in a position-keyed cache of weak
 * references, and the entry is removed when the pager destroys that item.
 */
package com.minovio.health.adapter;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

import pager.FragmentPagerItem;
import pager.FragmentPagerItemAdapter;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentPagerItemAdapter tabs;
    private final SparseArrayCompat<WeakReference<Fragment>> fragmentCache;

    public TabFragmentPagerAdapter(FragmentManager fm, FragmentPagerItemAdapter tabs) {
        super(fm);
        this.tabs = tabs;
        // Sized to the tab count up front; weak references do not keep a cached fragment alive.
        fragmentCache = new SparseArrayCompat<>(tabs.size());
    }

    protected FragmentPagerItem getTab(int position) {
        return tabs.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cache entry is dropped before the pager releases the fragment, so it never points at
        // a destroyed item.
        fragmentCache.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager has no fragment yet for
        // the position; otherwise the existing one is reused.
        return getTab(position).instantiate(tabs.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTab(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return super.getPageWidth(position);
    }

    /**
     * Return the Fragment associated with a specified position.
     * <p>
     * <p>This does not create new fragment if fragment is already exists
     *
     * @param position {@inheritDoc}
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof Fragment) {
            fragmentCache.put(position, new WeakReference<Fragment>((Fragment) fragment));
        }
        return fragment;
    }

}
