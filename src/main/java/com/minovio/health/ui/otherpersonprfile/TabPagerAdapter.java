/*
 * Keeps a RadioGroup of tab buttons and a ViewPager of fragments in step. The constructor installs
 * itself as the pager's adapter and page listener and as the group's checked listener. Checking a
 * button moves the pager, swiping the pager checks the button at the same index, and both paths
 * recolour the buttons. addTab records a fragment class and its arguments, and getItem creates
 * each fragment on first request and caches it in its TabInfo, so the button order must match the
 * order in which tabs are added.
 */
package com.minovio.health.ui.otherpersonprfile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    private ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private Activity activity;
    private RadioGroup tabGroup;
    private ViewPager viewPager;
    private View indicatorView;

    public TabPagerAdapter(FragmentActivity activity, RadioGroup tabGroup, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.tabGroup = tabGroup;
        this.viewPager = viewPager;
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        // setSelected changes only the view's selected state, not its checked state, so no
        // onCheckedChanged fires here.
        tabGroup.getChildAt(0).setSelected(true);
        tabGroup.setClickable(true);
        updateTabColors(0);
    }

    private void updateTabColors(int selectedIndex) {
        int childCount = tabGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Every child is cast to RadioButton, so the group must hold only radio buttons; the
            // selected index turns red and all others black.
            final RadioButton button = (RadioButton) tabGroup.getChildAt(i);
            if (i == selectedIndex) {
                button.setTextColor(Color.RED);
            } else {
                button.setTextColor(Color.BLACK);
            }
        }
    }

    public void addTab(Class<?> clss, Bundle args) {
        TabInfo info = new TabInfo(clss, args);
        tabs.add(info);
        notifyDataSetChanged();
    }

    public class TabInfo {
        Class<?> type;
        Bundle args;
        Fragment fragment;

        public TabInfo(Class<?> type, Bundle args) {
            this.type = type;
            this.args = args;
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        if (info.fragment == null) {
            // Created once by class name with the stored arguments and cached, so later calls
            // return the same instance.
            info.fragment = Fragment.instantiate(activity,
                                                 info.type.getName(),
                                                 info.args);
        }

        return info.fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked id to its child index, which is taken as the page index.
        final int i = group.indexOfChild(group.findViewById(checkedId));
        viewPager.setCurrentItem(i);
        updateTabColors(i);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        if (indicatorView != null) {
            int w = indicatorView.getWidth();
            int offset = (int) ((arg0 + arg1) * w);
            ((View) indicatorView.getParent()).scrollTo(-offset, indicatorView.getScrollY());
        }
    }

    @Override
    public void onPageSelected(int index) {
        ((RadioButton)tabGroup.getChildAt(index)).setChecked(true);
        // setCurrentItem from onCheckedChanged also lands here, and checking a button that is
        // already checked raises no further change.
        updateTabColors(index);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so each notifyDataSetChanged from addTab
        // makes the pager rebuild its pages.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrollStateChanged(int stats) {}

}
