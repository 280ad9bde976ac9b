/*
 * Shows a tabbed message center made of six MsgListFragment pages in a ViewPager, with a TabLayout
 * tied to the pager. initWeight reads the starting tab from the launching intent first and then
 * builds the pages, so the selection is known before the pager is set up. Every page after the
 * first gets a noticeType string in its arguments, and that string decides which notices the page
 * loads.
 */
package com.minovio.msgcenter;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.minovio.health.activity.BaseMvpActivity;
import com.minovio.health.adapter.FragmentAdapter;

import app.binding.MsgCenterBinding;

import com.minovio.health.ui.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseMvpActivity<BasePresenter, MsgCenterBinding> {
    private List<Fragment> fragments;
    private FragmentAdapter PagerAdapter;
    /**
     * Index of the tab shown first; it stays 0 unless the intent carries a "selection" extra.
     */
    private int selection = 0;

    private void findViews() {
       initFragments();
    }

    private void initFragments(){
        List<String> mTitle = new ArrayList<>();
        mTitle.add("全部");
        mTitle.add("会员");
        mTitle.add("服务");
        mTitle.add("咨询");
        mTitle.add("就医");
        mTitle.add("通知");
        fragments=new ArrayList<Fragment>();
        Bundle bundle0=new Bundle();
        Bundle bundle1=new Bundle();
        Bundle bundle2=new Bundle();
        Bundle bundle3=new Bundle();
        Bundle bundle4=new Bundle();
        Bundle bundle5=new Bundle();
        // Titles and bundles pair up by index: tab 1 loads type "5", tab 2 "6", tab 3 "4", tab 4
        // "7" and tab 5 "3". bundle0 stays empty, so the first tab's fragment gets a null
        // noticeType.
        bundle1.putString("noticeType","5");
        bundle2.putString("noticeType","6");
        bundle3.putString("noticeType","4");
        bundle4.putString("noticeType","7");
        bundle5.putString("noticeType","3");
        fragments.add(MsgListFragment.newInstance(bundle0));
        fragments.add(MsgListFragment.newInstance(bundle1));
        fragments.add(MsgListFragment.newInstance(bundle2));
        fragments.add(MsgListFragment.newInstance(bundle3));
        fragments.add(MsgListFragment.newInstance(bundle4));
        fragments.add(MsgListFragment.newInstance(bundle5));

        PagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, mTitle);
        mViewBinding.viewPager.setAdapter(PagerAdapter);
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager);
        // Applied after the adapter is set, because the pager has no pages to select before that.
        mViewBinding.viewPager.setCurrentItem(selection);
    }

    @Override
    public void initWeight() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            this.setStatusBar(-1);
        }
        if (getIntent() != null) {
            selection = getIntent().getIntExtra("selection", 0);
        }
        findViews();
    }

    @Override
    public MsgCenterBinding initViewBinding() {
        return MsgCenterBinding.inflate(LayoutInflater.from(this));
    }
}
