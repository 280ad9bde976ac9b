/*
 * Loads the milestone categories and builds one tab per category in a ViewPager. initWeight sends
 * the category request with empty params, and a response that is OK and has data goes to upDataUI.
 * Each tab is a BabyMilestoneListFragment that receives its categoryId in a Bundle. A failed
 * request only shows a toast.
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.minovio.health.adapter.TabFragmentPagerAdapter;
import com.minovio.health.fragment.BabyMilestoneListFragment;
import com.minovio.health.protocol.model.BabyMilestoneResultInfo;
import com.minovio.health.widget.basetools.FinalActivity;

import app.binding.ActivityBabyMilestoneBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import pager.FragmentPagerItem;
import pager.FragmentPagerItemAdapter;

import java.util.List;

public class BabyMilestoneActivity extends FinalActivity {

	private ActivityBabyMilestoneBinding mViewBinding;
	@Override
	public void initWeight() {
		getRequest(ApiUrls.BABY_MILESTONE_CATEGORIES, new RequestParams(), callBack);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding=ActivityBabyMilestoneBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());
	}

	/**
	 * Shared callback for the category request; it builds the tabs only when the result is OK and
	 * its category list is non-null.
	 */
	public HttpUtil.ResultCallback callBack = new HttpUtil.ResultCallback() {
		@Override
		public void onResponse(String url, String json) {
			BabyMilestoneResultInfo result=new JsonParser(json).parse(BabyMilestoneResultInfo.class);
			if(result.isResponseOk()&&result.getBabyMIlestonData()!=null)
			{
				upDataUI(result.getBabyMIlestonData());
			}
		}

		@Override
		public void onErrorResponse(String url, RequestError error) {
			showToast("哎呀，网络出错了");
		}
	};
	private void upDataUI(List<BabyMilestoneResultInfo.MilestoneData> list)
	{
		FragmentPagerItemAdapter pages = new FragmentPagerItemAdapter(this);
			// Tabs follow the order of the received list, and each tab's title is the category
			// title.
			for(int i=0;i<list.size();i++) {
				Bundle bundle = new Bundle();
				bundle.putString("categoryId", list.get(i).categoryId);
				pages.add(FragmentPagerItem.createDefaultWeight(list.get(i).categoryTitle, BabyMilestoneListFragment.class, bundle));
			}
		TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), pages);
		// The offscreen limit equals the number of tabs, so every category fragment is kept alive
		// once it has been created.
		mViewBinding.viewPager.setOffscreenPageLimit(list.size());
		mViewBinding.viewPager.setAdapter(adapter);
		mViewBinding.viewpagertab.setViewPager(mViewBinding.viewPager);
		// Opens the first category without a scroll animation.
		mViewBinding.viewPager.setCurrentItem(0, false);
	}
}
