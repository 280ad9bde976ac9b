package com.minovio.health.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * HomeFragment_Pregnant's day pager: three pages that snap back to the middle one, like
 * SectionsPagerAdapter, over a HomeFragmentArray that is told the pregnant days.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private final ViewPager viewPager;
    private HomeFragmentArray fragmentArray;
    private int pregnantDays;
    private boolean pendingRefresh = false;

    public HomePagerAdapter(ViewPager viewPager, FragmentManager fm) {
        super(fm);
        this.viewPager = viewPager;
    }

    public void setFragmentArray(HomeFragmentArray fragmentArray) {
        this.fragmentArray = fragmentArray;
        refresh();
    }

    public void setPregnantDays(int pregnantDays) {
        this.pregnantDays = pregnantDays;
    }

    public void refresh() {
        if (fragmentArray != null) {
            fragmentArray.refresh(pregnantDays);
        }
    }

    public void reset() {
        if (fragmentArray != null) {
            fragmentArray.reset();
            fragmentArray.refresh(pregnantDays);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // The array must be set before the pager asks for pages.
        return fragmentArray.getItem(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Landing on page 0 or 2 moves the offset by -1 or +1 and jumps back to page 1; the
        // pages are refreshed once page 1 is primary again.
        if (position == 1) {
            if (pendingRefresh) {
                refresh();
                pendingRefresh = false;
            }
        } else {
            if (fragmentArray != null) {
                fragmentArray.advance(position - 1);
                pendingRefresh = true;
            }
            viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
