/*
 * Pages a fixed list of ready-made views through a ViewPager. Each page's key object is the view
 * itself: instantiateItem adds it to the pager and returns it, isViewFromObject matches it by
 * identity, and destroyItem removes it again. The list passed in is used as given, and getCount
 * reads its size directly.
 */
package com.minovio.health.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class SimpleViewPagerAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public SimpleViewPagerAdapter(ArrayList<View> viewList) {
        views = viewList;
    }

    @Override
    public int getCount() {
        // The list must not be null.
        return views.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        ((ViewPager) container).removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        ((ViewPager) container).addView(views.get(position), 0);

        // The same View instance that was added is returned, which is what isViewFromObject
        // matches. A View can have only one parent, so the list must not hold the same view twice.
        return views.get(position);
    }

    /**
     * Ignores null observers.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }


}
