/*
 * Hosts the antenatal music screen: a ViewPager with one tab per entry of the
 * AntenatalTraniningTitles string array, each tab holding a MusicListFragment for one pregnancy
 * month. initWeight builds the tabs and picks the starting tab from the stored baby state and the
 * current pregnancy week. refresh binds the views and click listeners that initWeight and onClick
 * rely on. Title-bar clicks either open a music search screen or show a category dialog, and a
 * choice in that dialog opens a category detail list.
 */
package com.minovio.health.fragment.antenatal_training;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.minovio.health.R;
import com.minovio.health.activity.ATCategoryDetilasListActivity;
import com.minovio.health.activity.MuscleListSearchActivity;
import com.minovio.health.adapter.TabFragmentAdapter;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.BaseTitle;
import com.minovio.health.widget.MuscleClassDialog;

import network.ApiUrls;
import pager.PagerTabItem;
import pager.PagerTabItems;

public class MusicFragment extends AntenatalTrainingBaseFragment {
	private String[] AntenatalTraniningTitles;
	ViewPager viewpager;
	SmartTabLayout viewpagertab;
	BaseTitle baseTitle;
	public MuscleClassDialog mDialog;
	/**
	 * Dialog callback: choosing a category opens the detail list with the Bundle the dialog
	 * supplies, and cancel only dismisses the dialog.
	 */
	private MuscleClassDialog.MuscleClassCallback mListener = new MuscleClassDialog.MuscleClassCallback() {
		
		@Override
		public void onClassSelected(AdapterView<?> arg0, View view, int pos,
				long arg3, Bundle arg4) {
			launchActivity(mActivity, ATCategoryDetilasListActivity.class,
					arg4);
			
		}
		@Override
		public void cancel() {
			mDialog.dismiss();
			
		}
	};
	@Override
	public void initWeight() {
		AntenatalTraniningTitles = mActivity.getResources().getStringArray(R.array.AntenatalTraniningTitles);
		PagerTabItems adapter = new PagerTabItems(
				mActivity);
		for (int i = 0; i < AntenatalTraniningTitles.length; i++) {
			Bundle bundle = new Bundle();
			// Months are 1-based, so tab index 0 carries month 1, and MusicListFragment reads the
			// value back under the same resource key.
			bundle.putInt(mActivity.getString(R.string.pregnancyMonth), i+1);
			adapter.add(PagerTabItem.createDefaultWeight(AntenatalTraniningTitles[i],
					MusicListFragment.class,
					bundle));
		}
		TabFragmentAdapter tabadapter=new TabFragmentAdapter(getChildFragmentManager(), adapter);
		viewpager.setAdapter(tabadapter);
		viewpagertab.setViewPager(viewpager);
		// The in-memory ConfigCache value wins, and SharedPreferences is read only when that value
		// is null or empty, with empty as its default.
		String stateString= (String) ConfigCache.getObject("key_babe_state");
		if (TextUtils.isEmpty(stateString)) 
			stateString=SharedPrefUtils.getPrefs().getString("key_babe_state", "");		
		// states "2" and "3" open the first tab, otherwise the tab follows the pregnancy week
		int week=0;
		if (!TextUtils.equals("2", stateString) && !TextUtils.equals("3", stateString))
			week=CommonUtil.getMyPregWeek();
		// Four weeks per tab: week 13 gives 13/4 = 3, the fourth tab (month 4), and week 0 gives
		// the first tab.
		int tab=week/4;
		viewpager.setCurrentItem(tab,false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rightCheckenTv2:
			Bundle mBundle = new Bundle();
			mBundle.putString("URL",ApiUrls.MUSIC_LIST_URL);
			launchActivity(getActivity(),MuscleListSearchActivity.class,
					mBundle);
			break;
		case R.id.rightImage:
			// The dialog is built on the first click and reused on later clicks.
			if (mDialog == null)
				mDialog = new MuscleClassDialog(getActivity(),
						R.style.MyDialog2, mListener, getString(R.string.muscleClass), ApiUrls.MUSCLE_CLASS_URL);
			mDialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void refresh(View root) {
		baseTitle = root.findViewById(R.id.baseTitle);
		viewpagertab = (SmartTabLayout) root.findViewById(R.id.viewpagertab);
		viewpager = (ViewPager) root.findViewById(R.id.viewpager);
		root.findViewById(R.id.rightCheckenTv2).setOnClickListener(this);
		root.findViewById(R.id.rightImage).setOnClickListener(this);
	}

	@Override
	public int getLayoutID() {
		return R.layout.fragment_antenatal_training;
	}
}
