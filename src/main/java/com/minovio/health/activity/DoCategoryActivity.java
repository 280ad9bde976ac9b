/*
 * Shows three tabbed DoFragment pages, built with indices 1 to 3 and the "text" value from the
 * intent, in a ViewPager linked to a title indicator. The title comes from the intent, and the
 * search icon opens DoableListActivity.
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
import com.minovio.health.fragment.DoFragment;

import app.binding.EatDoBinding;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 宜做禁忌 列表
 */
public class DoCategoryActivity extends BaseActivity {
    private EatDoBinding mViewBinding;
    private String params;
    private String[] categoryTitle = new String[]{"宜做", "慎做", "禁忌"};
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    private void initViewPager() {
        // Fragment indices start at 1, so tab 0 gets 1, tab 1 gets 2 and tab 2 gets 3.
        for (int i = 1; i <= categoryTitle.length; i++) {
            DoFragment eatFragment = DoFragment.newInstance(i, params);
            fragments.add(eatFragment);
        }
        // The indicator gets the same titles array as the adapter, so the tab labels line up with
        // the pages.
        mViewBinding.indicator.setTitles(categoryTitle, getResources().getColor(R.color.second_color), getResources().getColor(R.color.theme_red), 18);
        mViewBinding.indicator.setIndicator(getResources().getColor(R.color.theme_red), 2);
        mViewBinding.viewPager.setAdapter(new TitledFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(categoryTitle)));
        //默认选中第一个
        mViewBinding.viewPager.setCurrentItem(0);
        // Keeping every page alive means each fragment is created once and kept while the user
        // swipes.
        mViewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mViewBinding.indicator.linkageViewPager(mViewBinding.viewPager, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                fragments.get(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setSearch() {
        mViewBinding.baseTitle.searchView.setVisibility(View.VISIBLE);
        mViewBinding.baseTitle.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(DoableListActivity.class);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = EatDoBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setCommonBackListener(mViewBinding.baseTitle.backButton);
        setStatusBar(Color.WHITE);
        mViewBinding.baseTitle.backButton.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        mViewBinding.baseTitle.titleText.setText(title);
        // params must be read before initViewPager, which passes it to every fragment.
        params = getIntent().getStringExtra("text");
        initViewPager();
        setSearch();
    }
}
