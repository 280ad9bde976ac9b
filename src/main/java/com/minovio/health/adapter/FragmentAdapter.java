/*
 * Pages a ViewPager through a fixed list of fragments with a parallel list of titles, and the
 * fragment list sets the page count.
 */
package com.minovio.health.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private List<String> titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments,
                           List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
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
        // When the title list is shorter than the fragment list, both sizes are logged and the
        // first title is used instead. For example, with 3 titles and 4 fragments, page 3 gets the
        // title at index 0. An empty title list still throws.
        if(position>titles.size()-1){
            Log.d("FragmentAdapter", "getPageTitle: list_Title = "+titles.size());
            Log.d("FragmentAdapter", "getPageTitle: list_fragment = "+fragments.size());
            position=0;
        }
        return titles.get(position);
    }

}
