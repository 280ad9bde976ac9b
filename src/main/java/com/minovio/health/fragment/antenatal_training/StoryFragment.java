/*
 * Builds the story screen: a titled header, a search button, a category dialog and a tab pager
 * with one StoryListFragment per entry of the AntenatalTraniningTitles array. refresh binds the
 * header, tab strip and pager from the inflated view, and initWeight then wires them, so refresh
 * has to run first. Each tab gets its 1-based month number, and the first tab shown is picked from
 * the stored "key_babe_state" value and the current pregnancy week.
 */
package com.minovio.health.fragment.antenatal_training;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minovio.health.R;
import com.minovio.health.activity.ATCategoryDetilasListActivity;
import com.minovio.health.activity.MuscleListSearchActivity;
import com.minovio.health.adapter.TabFragmentAdapter;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.widget.MuscleClassDialog;
import com.minovio.health.widget.basetools.BaseTitle;

import network.ApiUrls;

public class StoryFragment extends AntenatalTrainingBaseFragment {

	BaseTitle baseTitle;
	ViewPager viewpager;
	SmartTabLayout viewpagertab;
	private String[] AntenatalTraniningTitles;
	/**
	 * Created on the first tap of the right image button and reused afterwards, so its callback
	 * and URL are fixed at that first creation.
	 */
	private MuscleClassDialog mDialog;
	@Override
	public int getLayoutID() {
		return R.layout.fragment_antenatal_training;
	}

	private Handler mHander = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};
	@Override
	public void initWeight() {
		// Needs a "title" string in the fragment arguments; getArguments must not be null here.
		baseTitle.getTitleTv().setText(getArguments().getString("title"));
		baseTitle.getRightCheckenTv2().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString("URL", ApiUrls.MUSIC_LIST_URL);
				launchActivity(getActivity(), MuscleListSearchActivity.class, bundle);
			}
		});
		baseTitle.getRightImageBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialog == null) {
					mDialog = new MuscleClassDialog(getActivity(), R.style.MyDialog2, mListener,
							 getString(R.string.storeClass), ApiUrls.MUSIC_CATEGORY_URL);
				}
				mDialog.show();
			}
		});
		AntenatalTraniningTitles = mActivity.getResources().getStringArray(
				R.array.AntenatalTraniningTitles);
		pager.FragmentPagerItemAdapter pages = new pager.FragmentPagerItemAdapter(mActivity);
		// Tab i gets month i+1 under the key read from the pregnancyMonth string resource, the
		// same key StoryListFragment reads back.
		for (int i = 0; i < AntenatalTraniningTitles.length; i++) {
			Bundle bundle = new Bundle();
			bundle.putInt(mActivity.getString(R.string.pregnancyMonth), i+1);
			pages.add(pager.FragmentPagerItem.createDefaultWeight(
					AntenatalTraniningTitles[i], StoryListFragment.class,bundle));
		}
		TabFragmentAdapter adapter = new TabFragmentAdapter(
				getChildFragmentManager(), pages);
		viewpager.setAdapter(adapter);
		viewpagertab.setViewPager(viewpager);
		// The in-memory cache is checked first; a missing or empty value falls back to the saved
		// preference, which defaults to "".
		String pregWeek = (String) CacheUtil.getObject("key_babe_state");
		if (TextUtils.isEmpty(pregWeek)) {
			pregWeek = PreferenceHelper.getPrefs().getString("key_babe_state", "");
		}
		int pageIndex;
		// States "2" and "3" open the first tab; any other value maps the pregnancy week to a tab
		// in steps of four weeks, e.g. week 13 gives 13/4 = 3, the tab built with month 4.
		if(TextUtils.equals("2", pregWeek)||TextUtils.equals("3", pregWeek)){
			pageIndex=0;
		}else{
			pageIndex=  CommonUtil.getMyPregWeek()/4;
		}

		// Passing false switches to the tab without the scroll animation.
		viewpager.setCurrentItem(pageIndex,false);
	}
	@Override
	public void refresh(View view) {
		super.refresh(view);
		baseTitle=(BaseTitle)view.findViewById(R.id.baseTitle);
		viewpagertab = (SmartTabLayout) view.findViewById(R.id.viewpagertab);
		viewpager = (ViewPager) view.findViewById(R.id.viewpager);
	}
	private MuscleClassDialog.MuscleClassCallback mListener = new MuscleClassDialog.MuscleClassCallback() {

		@Override
		public void onClassSelected(AdapterView<?> parent, View view,
									int position, long id, Bundle bundle) {
			// Marks the chosen category as a story one before opening the detail list with the
			// bundle the dialog supplied.
			bundle.putString("type", "story");
			launchActivity(mActivity, ATCategoryDetilasListActivity.class ,
					bundle);
		}

		@Override
		public void cancel() {
			mDialog.dismiss();
		}
	};
}
