/*
 * Hosts three tabbed pages of food advice for one group. The header title and the group key come
 * from the intent, one EatDoFragment is created per tab title, and the title indicator is linked
 * to the ViewPager. A header action opens the food search list.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.adapter.TitledFragmentAdapter;
import com.minovio.health.fragment.EatDoFragment;

import app.binding.EatDoBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class EatCategoryActivity extends BaseActivity {
	private EatDoBinding mViewBinding;
	private String params;
	/**
	 * The order here fixes each page's type number. For example, 宜吃 at index 0 is built as type 1
	 * and 禁忌 at index 2 as type 3.
	 */
	private String[] categoryTitle = { "宜吃", "慎吃", "禁忌" };
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private void initViewPager(){

		// The loop starts at 1, so the types run 1 to 3 for the three titles. params must already
		// be set, which onCreate does before calling this method.
		for (int i = 1; i <= categoryTitle.length; i++) {
			EatDoFragment gdf = EatDoFragment.newInstance(i, params);
			fragments.add(gdf);
		}

		mViewBinding.indicator.setTitles(categoryTitle, getResources().getColor(R.color.second_color), getResources().getColor(R.color.theme_red), 18.0F);
		mViewBinding.indicator.setIndicator(getResources().getColor(R.color.theme_red), 2.0F);
		mViewBinding.viewPager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(categoryTitle)));
		mViewBinding.viewPager.setCurrentItem(0);
		// The limit equals the page count, so all three fragments stay alive while swiping instead
		// of being rebuilt.
		mViewBinding.viewPager.setOffscreenPageLimit(fragments.size());
		mViewBinding.indicator.linkageViewPager(mViewBinding.viewPager, new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int i) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				Fragment fragment = fragments.get(arg0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

		});
	}
	private void setSearch(){
		mViewBinding.headBar.rightText.setVisibility(View.VISIBLE);
		mViewBinding.headBar.rightText.setOnClickListener((v)-> launchActivity(EatableListActivity.class));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewBinding=EatDoBinding.inflate(LayoutInflater.from(this));
		setContentView(mViewBinding.getRoot());

		setStatusBar(Color.WHITE);
		setCommonBackListener(mViewBinding.headBar.backView);
		mViewBinding.headBar.backView.setVisibility(View.VISIBLE);
		String title = getIntent().getStringExtra("title");
		mViewBinding.headBar.titleView.setText(title);
		// This is read before initViewPager because each fragment receives the value when it is
		// created.
		params = getIntent().getStringExtra("text");
		initViewPager();
		setSearch();
	}
}
