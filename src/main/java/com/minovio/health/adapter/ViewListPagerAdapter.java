/*
 * Pages a list of ready-made views, with page titles taken from a parallel list of strings. The
 * list indices must line up: titles needs at least as many entries as views, or getPageTitle fails
 * for the extra pages. A page's key object is its view, so add, match and remove all work on the
 * same View instance.
 */
package com.minovio.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

	/**
	 * Public and not copied; after changing it, the owner has to notify the adapter.
	 */
	public List<View> views;            // 用来存放页面视图
	private Context context;
	private List<String> titles;          // 页面标题
	
	public ViewListPagerAdapter(Context context, List<View> views, List<String> titles) {
		this.views = views;
		this.titles = titles;
		this.context = context;
	}

	/**
	 * Removes the view at position, which is the same object instantiateItem returned for that
	 * page.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));		//将该页移除
	}
    
    @Override
    public int getCount() {
        return views.size();
    }
    
    // 获取每项的标题
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is looked up by the same index as the view.
        return titles.get(position);
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        // The view is returned as the page key, which isViewFromObject compares by identity.
        return views.get(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
