/*
 * Serves pager pages out of an ArrayMap keyed by Integer. Position N is looked up as the key N,
 * and the map size is the page count.
 */
package com.minovio.health.adapter;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentMapPagerAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fragmentManager;
    // 用来缓存所有使用的fragment
    private ArrayMap<Integer,? extends Fragment> fragments;
    public FragmentMapPagerAdapter(FragmentManager fm, ArrayMap<Integer,? extends Fragment> fragments) {
        super(fm);
        fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The int position is autoboxed and used as a key. If the keys are not exactly 0 to
        // size-1, a lookup can return null for a position inside the count.
        return fragments.get(position);
    }
}
