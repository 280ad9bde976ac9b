/*
 * Shows one tabbed page per service category. initWeight reads navigateId, hospitalId and the
 * title from the intent extras, then calls loadCategories. When the category request returns a
 * non-empty array, the titles list is refilled and initFragment builds one DoctorGuideFragment per
 * category. It then connects the pager adapter and a SelectableTabIndicator to the same ViewPager.
 * Tab i and page i always refer to titles[i].
 */
package com.minovio.health.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import app.binding.ActivityDoctorGuideBinding;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.adapter.FragmentListPagerAdapter;
import com.minovio.health.fragment.DoctorGuideFragment;
import com.minovio.health.protocol.model.Category;
import com.minovio.health.widget.basetools.FinalActivity;
import com.minovio.health.widget.basetools.SelectableTabIndicator;
import com.minovio.health.widget.basetools.TabIndicator;

import network.ApiUrls;
import network.SimpleResponseListener;

import app.request.RequestParams;

import java.util.ArrayList;

import logging.Logger2;

public class DoctorGuideActivity extends FinalActivity {
    private String titleName;
    private String navigateId;
    private String hospitalId = "";
    private ArrayList<Category> titles = new ArrayList<>();
    /**
     * Kept in the same order as titles, so page index i holds the fragment for titles.get(i).id.
     */
    private ArrayList<DoctorGuideFragment> mFragments = new ArrayList<>();
    private FragmentListPagerAdapter fragmentPagerAdapter;
    private DoctorGuideFragment fragment;
    private TabIndicator listenerForIndicator;
    private ActivityDoctorGuideBinding mViewBinding;

    private void initFragment() {
        // Fragments are appended without clearing mFragments. Each non-empty reply adds a full
        // set.
        for (int i = 0; i < titles.size(); i++) {
            fragment = DoctorGuideFragment.newInstance(titles.get(i).id, hospitalId);
            mFragments.add(fragment);
        }
        fragmentPagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
                mFragments);
        mViewBinding.viewPager.setAdapter(fragmentPagerAdapter);
        // The indicator gets one tab per category. Its selection callback is empty, so a tab only
        // switches pages through the pager.
        listenerForIndicator = new SelectableTabIndicator(this, titles.size(), mViewBinding.viewPager,
                mViewBinding.tabScroll.scrollView, mViewBinding.tabScroll.tabContainer,
                mViewBinding.tabScroll.titleBackground, index -> {
                });
        listenerForIndicator.addCategoryTabs(titles);
        mViewBinding.viewPager
                .setOnPageChangeListener(listenerForIndicator);
        mViewBinding.viewPager.setCurrentItem(0);
        // A limit of size - 1 keeps every page alive. For example, 4 categories give a limit of 3.
        // With 1 category the value 0 is raised to ViewPager's minimum of 1.
        mViewBinding.viewPager.setOffscreenPageLimit(titles.size() - 1);
    }

    private void loadCategories() {
        RequestParams requestParams = new RequestParams();
        // Both values come from the intent extras read in initWeight.
        requestParams.put("navigateId", navigateId);//服务导航栏id
        requestParams.put("hospitalId", hospitalId);//医院id
        getRequest1(ApiUrls.CATEGORY_LIST, requestParams, new SimpleResponseListener(mToaster) {
            @Override
            public void onResponse(String url, String data) {
                Logger2.log(url);
                Logger2.log(data);
                //获取类型数组
                ArrayList<Category> tcg = getGson().fromJson(data,
                        new TypeToken<ArrayList<Category>>() {
                        }.getType());
                // A null or empty reply builds no fragments, so the pager keeps no adapter.
                if (tcg != null && tcg.size() > 0) {
                    titles.clear();
                    titles.addAll(tcg);
                    initFragment();
                }
            }
        });
    }

    @Override
    public void initWeight() {
        if (this.getIntent() != null) {
            Bundle bundle=getIntent().getExtras();
            // The extra keys are string resources. The same navigateId is sent to the server to
            // choose which category list to return.
            navigateId = bundle.getString(getString(R.string.navigateId));//用于向服务器获取分类列表的类型id
            hospitalId = bundle.getString(getString(R.string.hospitalId));//医院id
            titleName = getIntent().getStringExtra(getString(R.string.moduleName));
            mViewBinding.titleBar.getTitleTv().setText(titleName);
            // The category request is only sent when the activity has an intent.
            loadCategories();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityDoctorGuideBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
    }
}
