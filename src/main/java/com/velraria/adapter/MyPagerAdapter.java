/*
 * Serves a list of fragments and matching tab titles to a pager by position. getCount returns zero
 * while no fragment list is set, but getItem and getPageTitle index their lists directly, so each
 * list must hold an entry for every position counted.
 */
package com.velraria.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> list_Title;

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public int getCount() {
        return fragments == null?0:fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }

    /**
     * Replaces only the fragment list; titles stay as given to the three-argument constructor, or
     * null after the one-argument one.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public MyPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> list_Title) {
        super(fragmentManager);
        this.fragments = fragments;
        this.list_Title=list_Title;
    }

}
