/*
 * Serves a fixed list of prebuilt views to a ViewPager, one page per entry. Each view is also its
 * own page key, so instantiateItem adds the view to the container and isViewFromObject matches by
 * identity.
 */
package com.minovio.health.widget.basetools;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ListPagerAdapter extends PagerAdapter {
	public List<? extends View> views;

	public ListPagerAdapter(List<? extends View> views) {
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        // Removal errors are only printed, so tearing down a page never throws.
        try {
            container.removeView((View) object);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
