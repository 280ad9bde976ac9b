/*
 * Feeds a fixed list of DoctorGuideFragment pages to a pager. FragmentStatePagerAdapter asks
 * getItem for a page when it needs one and saves or destroys page state as the user swipes away.
 * The page count is the list size, so the list passed in decides both the order and the number of
 * pages.
 */
package com.minovio.health.adapter;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.minovio.health.fragment.DoctorGuideFragment;

import java.util.ArrayList;

/**
 * 描述：
 * Fragment适配器，可通过数组进行管理
 */

public class FragmentListPagerAdapter extends FragmentStatePagerAdapter {
	private ArrayList<DoctorGuideFragment> fragments;
	private FragmentManager fragmentManager;

	public FragmentListPagerAdapter(FragmentManager fm, ArrayList<DoctorGuideFragment> fragments) {
		super(fm);
		this.fragments = fragments;
		this.fragmentManager = fm;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		// Returns the pre-built instance at that index rather than creating a new fragment.
		return fragments.get(arg0);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}
	/**
	 * A null observer is ignored instead of being passed on to the superclass.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observer!=null) {
			super.unregisterDataSetObserver(observer);
		}
	}

}
