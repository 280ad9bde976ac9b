package com.minovio.health.adapter;

import android.view.ViewGroup;

import androidx.collection.h_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import pager.FragmentPagerItem;
import pager.FragmentPagerItemAdapter;

/**
 * Pager adapter that builds each page's {@link Fragment} from the given page items
 * and keeps the instantiated fragments by position.
 */
public class TabFragmentAdapter extends o_2 {

    private final FragmentPagerItemAdapter tabs;
    private final h_2<Fragment> fragmentCache;

    public TabFragmentAdapter(final FragmentManager fragmentManager,
                              final FragmentPagerItemAdapter tabs) {
        super(fragmentManager);

        this.tabs = tabs;
        this.fragmentCache = new h_2<>(tabs.size());
    }

    /**
     * Protected so subclasses can reach the page item for a position.
     */
    protected FragmentPagerItem getTabItem(final int position) {
        return tabs.get(position);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        fragmentCache.m(position);

        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(final int position) {
        final FragmentPagerItem item = getTabItem(position);
        // A new fragment is built on every call, from the tabs' context and the page position.
        return item.instantiate(tabs.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return getTabItem(position).getTitle();
    }

    @Override
    public float getPageWidth(final int position) {
        return super.getPageWidth(position);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Object fragment = super.instantiateItem(container, position);

        // Only results that are a Fragment are passed to fragmentCache, keyed by position.
        // destroyItem passes the same position to it before the base class removes the page.
        if (fragment instanceof Fragment) {
            fragmentCache.l(position, (Fragment) fragment);
        }

        return fragment;
    }
}
