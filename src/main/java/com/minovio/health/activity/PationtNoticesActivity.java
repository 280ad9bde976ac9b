/*
 * Shows four tabs of patient notices, each tab a PationtNoticeFragment filtered by a key passed
 * through RefreshDate. In initWeight, the title list and the fragment list are built in the same
 * order, so each index pairs a title with its fragment. FragmentAdapter serves them to the
 * ViewPager, and setupWithViewPager links the tabs to the pages.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.adapter.FragmentAdapter;
import com.minovio.health.fragment.PationtNoticeFragment;
import com.minovio.health.widget.basetools.FinalActivity;

import java.util.ArrayList;
import java.util.List;

public class PationtNoticesActivity extends FinalActivity implements
		ViewPager.OnPageChangeListener {

	TextView tvTitle;
	TabLayout tabLayout;
	ViewPager viewpager;
	private FragmentAdapter mAdapter;
	private List<Fragment> FragmentList;
	private List<String> list_title;
	/**
	 * One fragment per tab; each fragment's position in FragmentList is its tab index.
	 */
	private PationtNoticeFragment allFragment;
	private PationtNoticeFragment Type1Fragment;
	private PationtNoticeFragment Type2Fragment;
	private PationtNoticeFragment Type3Fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pationt_notice1);
		setStatusBar(Color.WHITE);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void findViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		// Back closes this activity directly.
		findViewById(R.id.leftImage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				PationtNoticesActivity.this.finish();
			}
		});
	}

	@Override
	public void initWeight() {
		findViews();
		tvTitle.setText("就医动态");
		list_title = new ArrayList<String>();
		FragmentList = new ArrayList<Fragment>();
		list_title.add("全部");
		list_title.add("预约挂号");
		list_title.add("检验检查");
		list_title.add("门诊缴费");
		allFragment = new PationtNoticeFragment();
		Type1Fragment = new PationtNoticeFragment();
		Type2Fragment = new PationtNoticeFragment();
		Type3Fragment = new PationtNoticeFragment();
		FragmentList.add(allFragment);
		FragmentList.add(Type1Fragment);
		FragmentList.add(Type2Fragment);
		FragmentList.add(Type3Fragment);
		// The filter keys "all", "1", "2" and "3" are set before the fragments are handed to the
		// adapter.
		allFragment.RefreshDate("all");
		Type1Fragment.RefreshDate("1");
		Type2Fragment.RefreshDate("2");
		Type3Fragment.RefreshDate("3");

		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		for (int i = 0; i < list_title.size(); i++) {
			tabLayout.addTab(tabLayout.newTab().setText(list_title.get(i)));
		}
		
		mAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentList,list_title);
		viewpager.setAdapter(mAdapter);
		tabLayout.setupWithViewPager(viewpager);
		viewpager.addOnPageChangeListener(this);
		// The screen opens on the "全部" tab.
		viewpager.setCurrentItem(0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

}
