/*
 * Pages a ViewPager through a caller-supplied list of doctor-guide fragments and titles each page
 * with the name of the category at the same index. The fragment list sets the page count, so the
 * category list needs at least as many entries, or asking for a title past its end throws. Both
 * lists are kept by reference, so changes the caller makes to them show up here.
 */
package com.minovio.health.adapter;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.minovio.health.fragment.DoctorGuideFragment;
import com.minovio.health.protocol.model.Category;

import java.util.ArrayList;

public class CategoryFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<DoctorGuideFragment> fragments;
    private FragmentManager fragmentManager;
    private ArrayList<Category> categories;

    public CategoryFragmentAdapter(FragmentManager fm, ArrayList<DoctorGuideFragment> fragments,ArrayList<Category> categories) {
        super(fm);
        this.fragments = fragments;
        this.categories=categories;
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
        return categories.get(position).name;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped, so they never reach the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }

    }
}
