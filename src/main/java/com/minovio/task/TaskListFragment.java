/*
 * Shows tasks week by week in a tab pager. There are 41 pages for weeks 0 to 40, and each is a
 * TitemListFragment given its "week". initWeight picks the start page, either from the "edc"
 * argument or from the whole-week part of the mother's gestation, falling back to 0. It then calls
 * findViews, which sets the title and back arrow and builds the pager. onResume passes the call on
 * to the page fragment the user last swiped to.
 */
package com.minovio.task;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.binding.MsgCenterBinding;

import com.minovio.health.R;
import com.minovio.health.adapter.FragmentAdapter;
import com.minovio.health.fragment.BaseMvpFragment;
import com.minovio.health.mInterface.PageNavigator;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.ViewHelper;

import com.minovio.health.ui.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseMvpFragment<BasePresenter> {

    private PageNavigator mFragmentChangeLisener;
    private MsgCenterBinding fViewBinding;

    public static TaskListFragment newInstance(Bundle bundle) {
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = MsgCenterBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    /**
     * -1 means no week has been chosen yet. initWeight always sets a value of 0 or more before the
     * pager is built.
     */
    private int selection = -1;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * This is set only by onPageSelected. The listener is added after the first setCurrentItem, so
     * it stays null until the user changes page.
     */
    private TitemListFragment selectFragment;


    private void findViews(View root_) {
        // Mode 0 is TabLayout's scrollable mode, which lets 41 tabs fit in one row.
        fViewBinding.tabLayout.setTabMode(0);
        fViewBinding.baseTitle.getTitleTv().setText("任务");
        fViewBinding.baseTitle.getLeftImage().setOnClickListener(v -> {
            if (mFragmentChangeLisener != null) {
                mFragmentChangeLisener.backLastPage();
            } else {
                mActivity.finish();
            }
        });
        initFragment();
    }

    private void initFragment() {
        List<String> titles = new ArrayList<>();
        // Clearing the list first keeps a repeated call from doubling the pages.
        fragments.clear();
        // Pages 0 to 40 each get a title built from their week number.
        for (int i = 0; i < 41; i++) {
            titles.add(getString(R.string.tsak_title_yz, i));
            Bundle bundle = new Bundle();
            bundle.putInt("week", i);
            TitemListFragment fragment = TitemListFragment.newInstance(bundle);
            fragments.add(fragment);
        }

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments,
                titles);// ViewPager加载适配
        fViewBinding.viewPager.setAdapter(fragmentAdapter);
        fViewBinding.tabLayout.setupWithViewPager(fViewBinding.viewPager);
        // A week above 40 skips this, so the pager stays on page 0. For example, gestation "42+1"
        // gives 42 and is not applied.
        if (selection < 41) {
            fViewBinding.viewPager.setCurrentItem(selection);
        }
        fViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected: position=" + position);
                selectFragment = (TitemListFragment) fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mFragmentChangeLisener = (PageNavigator) context;
        }
    }

    @Override
    public void initWeight(View root_) {
        if (getArguments() != null) {
            // The "edc" argument is an int week index. It keeps -1 when the key is absent.
            selection = getArguments().getInt("edc",-1);
        }
        if(selection == -1) {
            if(CommonUtil.getUserInfo() != null && null != CommonUtil.getUserInfo().getMothersData()){
            MothersResultInfo.MothersData mothersData = CommonUtil.getUserInfo().getMothersData();
            // "20+3" gives week 20. Gestation without a "+" leaves -1, which then becomes 0.
            if (mothersData.getGestation() != null && mothersData.getGestation().contains("+")) {
                String[] gestations = mothersData.getGestation().split("\\+");
                if (gestations.length > 0 && !ViewHelper.nullToEmpty(gestations[0]).isEmpty()) {
                    selection = Integer.parseInt(gestations[0]);
                }
            }
                if(selection == -1){
                    selection = 0;
                }
            }else{
                selection = 0;
            }
        }
        findViews(root_);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (selectFragment != null) {
            selectFragment.onResume();
        } else {
            Log.d(TAG, "selectFragment == null: ");
        }
    }
}
