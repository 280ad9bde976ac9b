/*
 * Hosts two group pages in a ViewPager and keeps the two title tabs in step with the page shown.
 * The tabs and the first page can both change pages, and every page change restyles the tabs;
 * arriving at the second page also refreshes it. The search action opens a different search screen
 * depending on which page is current. A one-time guide image can be laid over the content view
 * and, once tapped away, is suppressed by a flag in shared preferences. InitViews needs the
 * binding, so it runs from onViewCreated after the view has been inflated.
 */
package com.minovio.health.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.minovio.health.R;
import com.minovio.health.activity.GroupHotWordsSearchActivity;
import com.minovio.health.activity.GroupSearchActivity;
import com.minovio.health.adapter.PagerFragmentAdapter;
import com.minovio.health.utils.SharedPrefUtils;

import app.binding.GroupRootBinding;

import java.util.ArrayList;
import java.util.List;

public class GroupFragmentRoot extends RefreshFragment {
    private Fragment mContent;
    /**
     * Child fragment manager, used because the pages are nested inside this fragment.
     */
    private FragmentManager fm;
    private PagerFragmentAdapter mAdapter;
    private List<Fragment> fragments;
    /**
     * Kept as fields so the page listener and the switch callback can reach the pages directly.
     */
    private GroupsFragmentTwo GF1;
    private GroupRecommendFragment GF2;
    private GroupRootBinding fViewBinding;

    private void InitViews() {
        fViewBinding.title1Text.setOnClickListener(this);
        fViewBinding.title2Text.setOnClickListener(this);
        // The tabs go through onClick below, which maps each title to its page index.
        fm = getChildFragmentManager();

        fragments = new ArrayList<>();
        GF1 = new GroupsFragmentTwo();
        GF2 = new GroupRecommendFragment();

        fragments.add(GF1);
        fragments.add(GF2);
        mAdapter = new PagerFragmentAdapter(fm, fragments);

        fViewBinding.viewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 1 keeps both pages alive while either one is shown.
        fViewBinding.viewPager.setOffscreenPageLimit(1);
        // The listener is added after this call, so selecting page 0 here does not run the tab
        // styling code.
        fViewBinding.viewPager.setCurrentItem(0);

        fViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Index 0 is the first page; any other index is treated as the second, and only
                // the selected tab gets the highlight colour and background.
                if (arg0 == 0) {
                    fViewBinding.title1Text.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                    fViewBinding.title1Text.setBackgroundResource(R.drawable.custom_bg1);
                    fViewBinding.title2Text.setTextColor(getResources().getColor(R.color.white));
                    fViewBinding.title2Text.setBackgroundResource(R.color.transparent);
                } else {
                    // Runs on every arrival at the second page, whether by swipe, tab tap or the
                    // first page's callback.
                    GF2.refreshActivity();
                    fViewBinding.title2Text.setTextColor(getResources().getColor(R.color.tvColorfe787f));
                    fViewBinding.title2Text.setBackgroundResource(R.drawable.custom_bg1);
                    fViewBinding.title1Text.setTextColor(getResources().getColor(R.color.white));
                    fViewBinding.title1Text.setBackgroundResource(R.color.transparent);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Lets the first page move to the second; the change goes through onPageSelected, so it
        // also styles the tabs and refreshes the second page.
        GF1.SetCallBack(new SwitchCallback() {

            @Override
            public void onSwitchRequested() {
                fViewBinding.viewPager.setCurrentItem(1);
            }

        });

    }

    public void SearchInGroup(View v)//进入搜索界面
    {
        // The view argument is unused; the choice depends only on the current page, and both
        // branches use the same transition.
        if (fViewBinding.viewPager.getCurrentItem() == 0) {
            launchActivity(getActivity(), GroupHotWordsSearchActivity.class);
            getActivity().overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        } else {
            launchActivity(getActivity(), GroupSearchActivity.class);
            getActivity().overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
        }
    }

    public void addGuideImage(int resId) {
        // Looked up through the window's decor view, so the target may sit outside this fragment's
        // own layout.
        View g = getActivity().getWindow().getDecorView().findViewById(R.id.group_content_view);
        if (g == null) return;
        SharedPreferences pre = SharedPrefUtils.getPrefs();
        boolean isHighlightGroup = pre.getBoolean(mActivity.getString(R.string.isHighlightGroup), false);
        // The flag is written only when the overlay is tapped, so until then each call can show
        // the guide again.
        if (isHighlightGroup) return; // 显示过一次引导就不显示了
        ViewParent rootView = g.getParent();
        // The overlay is added only when the content view's parent is a FrameLayout, since it must
        // stack on top of that view; a resId of 0 adds nothing.
        if (rootView instanceof FrameLayout) {
            FrameLayout rootLayout = (FrameLayout) rootView;
            if (resId != 0) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(resId);
                // Tapping removes the overlay and stores the flag, so later calls return early.
                imageView.setOnClickListener(v -> {
                    rootLayout.removeView(imageView);
                    SharedPrefUtils.putValue(mActivity, mActivity.getString(R.string.isHighlightGroup), Boolean.TRUE);
                });
                rootLayout.addView(imageView);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_root;
    }

    @Override
    protected View initDataBind(LayoutInflater inflater, ViewGroup container) {
        fViewBinding = GroupRootBinding.inflate(inflater, container, false);
        return fViewBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Taps on any other view are ignored.
        if (v == fViewBinding.title1Text) {
            fViewBinding.viewPager.setCurrentItem(0);
        } else if (v == fViewBinding.title2Text) {
            fViewBinding.viewPager.setCurrentItem(1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("dev", "onViewCreated: GroupFragmentRoot onViewCreated");
        InitViews();
    }

    /**
     * Implemented here so the first page can ask for a page change without holding a reference to
     * the pager.
     */
    public interface SwitchCallback {
        public void onSwitchRequested();
    }
}
