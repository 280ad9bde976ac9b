/*
 * Hosts four tabbed lists of the user's classes in a ViewPager: three MyVideosFragment pages
 * chosen by module code and one MyPregnancySchoolFragment page. The initial tab comes from the
 * "selection" argument. Activity results are forwarded to whichever tab is currently shown. The
 * back button defers to the host's PageNavigator when one was attached, and otherwise closes the
 * host activity.
 */
package com.minovio.home.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.minovio.health.R;
import com.minovio.health.adapter.FragmentAdapter;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;

import app.binding.MsgCenterBinding;

import java.util.ArrayList;
import java.util.List;

import com.minovio.health.ui.basemvp.BasePresenter;

public class MySchoolFragment extends BaseMvpFragment<BasePresenter> {
    private MsgCenterBinding fViewBinding;
    private List<Fragment> fragments;
    /**
     * Index of the tab shown first, taken from the "selection" argument and 0 when it is absent.
     */
    private int selection = 0;
    private PageNavigator mFragmentChangeLisener; // 切换Fragment或切换识别点击返回的接口,需在宿主Activity实现此接口


    public static MySchoolFragment newInstance(Bundle args) {
        MySchoolFragment fragment = new MySchoolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup rootContainer) {
        fViewBinding = MsgCenterBinding.inflate(inflater, rootContainer, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void initWeight(View rootView) {
        if (getArguments() != null) {
            selection = getArguments().getInt("selection", 0);
        }
        findViews(rootView);
        initFragments();
    }

    private void findViews(View rootView) {
        fViewBinding.baseTitle.getTitleTv().setText("我的课堂");
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a navigator attached, back returns to the previous page inside the host;
                // otherwise the whole host activity is closed.
                if (mFragmentChangeLisener != null) {
                    mFragmentChangeLisener.backLastPage();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Titles and fragments are added in the same order because the adapter pairs them by
        // index: the first tab gets module 200, the second 100, the third 623, and the fourth the
        // pregnancy-class list.
        List<String> mTitles = new ArrayList<>();
        mTitles.add("专家互动");
        mTitles.add("视频点播");
        mTitles.add("妈妈课堂");
        mTitles.add("孕学堂");
        fragments = new ArrayList<>();
        Bundle b1 = new Bundle();
        Bundle b2 = new Bundle();
        Bundle b3 = new Bundle();
        Bundle b4 = new Bundle();
        // The first two pages also pass type video. The third passes only its module, so
        // MyVideosFragment falls back to an empty type, and the fourth gets an empty bundle.
        b1.putString("module", "200");
        b1.putString("type", "video");
        b2.putString("module", "100");
        b2.putString("type", "video");
        b3.putString("module", "623");
        fragments.add(MyVideosFragment.newInstance(b1));
        fragments.add(MyVideosFragment.newInstance(b2));
        fragments.add(MyVideosFragment.newInstance(b3));
        fragments.add(MyPregnancySchoolFragment.newInstance(b4));
        FragmentAdapter adapter = new FragmentAdapter(mActivity.getSupportFragmentManager(), fragments, mTitles);
        fViewBinding.viewPager.setAdapter(adapter);// 给ViewPager设置适配器
        fViewBinding.tabLayout.setTabMode(1);// 设置tab模式，当前为系统默认模式
        fViewBinding.tabLayout.setupWithViewPager(fViewBinding.viewPager);// 将TabLayout和ViewPager关联起来。
        fViewBinding.viewPager.setCurrentItem(selection);// 设置当前显示条目

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays the result to the child page currently visible. fragments is filled in
        // initWeight, so this relies on the views having been initialised first.
        fragments.get(fViewBinding.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { //防止onAttach(Context context)不执行，导致mFragmentChangeLisener为null
            // The host must implement PageNavigator; any other host makes this cast throw
            // ClassCastException.
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Below API 23 the same assignment is made in the Activity overload instead, so only one
        // of the two overloads sets the field on a given device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }
}
