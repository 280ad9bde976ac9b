/*
 * Runs a three-page pager as an endless scroller. Whenever a side page becomes primary, the
 * callback is advanced by position - 1, which is -1 for page 0 and +1 for page 2, and the pager
 * snaps back to the middle page without animation. The refresh is held back with pendingRefresh
 * until the middle page is primary again, so the fragments reload for the new offset only after
 * the jump. getItem needs a callback set first, or it throws.
 */
package com.minovio.health.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private ViewPager viewPager = null;
    private PagerCallback callback = null;
    private boolean pendingRefresh = false;

    public SectionsPagerAdapter(ViewPager viewPager, FragmentManager fm) {
        super(fm);
        this.viewPager = viewPager;
    }

    /**
     * Calls reset before onRefresh, so the pages load from the reset offset.
     */
    public void resetAndRefresh() {
        if (this.callback != null) {
            this.callback.reset();
            this.callback.onRefresh();
        }
    }

    public void refresh() {
        if (this.callback != null) {
            this.callback.onRefresh();
        }
    }

    /**
     * Setting a non-null callback refreshes its pages right away.
     */
    public void setCallback(PagerCallback callback) {
        this.callback = callback;
        if (callback != null) {
            this.callback.onRefresh();
        }
    }

    public void setPagePosition(int position) {
        if (this.callback != null) {
            this.callback.setPosition(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return this.callback.getItem(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Only the middle page carries out the deferred refresh, and it clears the flag so the
        // next settle doesn't refresh again.
        if (position == 1) {
            if(pendingRefresh) {
                if(callback != null) {
                    callback.onRefresh();
                }
                pendingRefresh = false;
            }
        } else {
            if(this.callback != null) {
                this.callback.advance(position -1 );
                pendingRefresh = true;
            }

            this.viewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    public interface PagerCallback {
        void advance(int pages);

        void setPosition(int position);

        void reset();

        Fragment getItem(int position);

        void onRefresh();
    }
}
