/*
 * Shows feeding records in three tabs, for breastfeeding, bottle-fed breast milk and formula, all
 * sharing one selected date. initWeight binds the views, takes the date from the "time" extra or
 * today, then viewChange builds the three fragments, the tabs and the ViewPager and hands each
 * fragment the date. Picking a date stores it in time and posts handler message 1. The handler
 * updates the label and calls RefreshDate on all three fragments, so every tab always shows the
 * same day. The page-change callbacks are registered but do nothing.
 */
package com.velraria.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velraria.fragment.FeedBottleFragment;
import com.velraria.fragment.FeedLactatingFragment;
import com.velraria.fragment.FeedMilkFragment;
import com.velraria.wight.RollPickerDialog;
import com.google.android.material.tabs.TabLayout;
import com.minovio.health.R;
import com.minovio.health.adapter.FragmentAdapter;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.FinalActivity;

import java.util.ArrayList;
import java.util.List;

public class FeedActivity extends FinalActivity implements ViewPager.OnPageChangeListener {

    TabLayout LeaseTab;
    ViewPager Vpager;
    private List<Fragment> FragmentList;
    private List<String> list_title;
    private FragmentAdapter mAdapter;

    TextView tvTitle;
    TextView tvTime;
    RelativeLayout relTime;

    private FeedMilkFragment milFragment;
    private FeedLactatingFragment lacFragment;
    private FeedBottleFragment botFragment;

    public RollPickerDialog rollPickerDialog;
    /**
     * The one date shared by the label and all three fragments, in yyyy-MM-dd form.
     */
    private String time;

    /**
     * Message 1 follows a date pick; it updates the label and pushes the new date to each fragment
     * that exists. Other codes are ignored.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1://时间
                    tvTime.setText(time);
                    if (lacFragment != null) {
                        lacFragment.RefreshDate(time);
                    }
                    if (botFragment != null) {
                        botFragment.RefreshDate(time);
                    }
                    if (milFragment != null) {
                        milFragment.RefreshDate(time);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    private void findViews() {
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTime = (TextView) this.findViewById(R.id.tv_time);
        relTime = (RelativeLayout) this.findViewById(R.id.rel_time);
        LeaseTab = (TabLayout) this.findViewById(R.id.bs_lease_tab);
        Vpager = (ViewPager) this.findViewById(R.id.bs_lease_vpager);

        this.findViewById(R.id.leftImage).setOnClickListener(this);
        relTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_time:
                rollPickerDialog = new RollPickerDialog(this, new RollPickerDialog.RollCallBack() {
                    @Override
                    public void setResaultRollString(String mYear, String mMonth, String mDay) {

                    }

                    @Override
                    public void setResaultRoll(int mYear, int mMonth, int mDay) {
                        // Pads month and day to two digits: year Y, month 3, day 7 gives
                        // "Y-03-07"; 0 becomes "00".
                        time = mYear + "-" + (mMonth > 9 ? mMonth : mMonth == 0 ? "00" : "0" + mMonth) + "-" + (mDay > 9 ? mDay : mDay == 0 ? "00" : "0" + mDay);
                        mhandler.sendEmptyMessage(1);
                    }
                });

                int start = 2000;
                int endY = Integer.parseInt(CommonUtil.getTodayYearTime());

                // The initial year index endY - start points at the current year in a list that
                // starts at 2000; the month and day indexes are today's values minus 1.
                rollPickerDialog.SetData(0, "选择记录日期", new int[]{start, endY}, endY - start, new int[]{1, 12}, Integer.parseInt(CommonUtil.getTodayMonthTime()) - 1, new int[]{1, 31}, Integer.parseInt(CommonUtil.getTodayDayTime()) - 1, false);
                rollPickerDialog.setIsBefore(true);
                rollPickerDialog.show();
                break;
            case R.id.leftImage:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed);
        setStatusBar(Color.WHITE);
    }

    @Override
    public void initWeight() {
        findViews();
        // A missing "time" extra yields null, which the empty check below turns into today; the
        // else branch runs only when there is no intent.
        if (getIntent() != null) {
            time = getIntent().getStringExtra("time");
        } else {
            time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        if (TextUtils.isEmpty(time)) {
            time = CommonUtil.getCurrentDate("yyyy-MM-dd");
        }
        viewChange();
    }

    private void viewChange() {
        tvTitle.setText("喂养记录");
        tvTime.setText(time);

        // Fragments and titles must be added in the same order, since the adapter pairs them by
        // index: lactating, bottle, formula.
        FragmentList = new ArrayList<Fragment>();
        lacFragment = new FeedLactatingFragment();
        botFragment = new FeedBottleFragment();
        milFragment = new FeedMilkFragment();

        list_title = new ArrayList<String>();
        list_title.add("母乳喂养");
        list_title.add("瓶喂母乳");
        list_title.add("配方奶");

        FragmentList.add(lacFragment);
        FragmentList.add(botFragment);
        FragmentList.add(milFragment);

        LeaseTab.setTabMode(TabLayout.MODE_FIXED);
        LeaseTab.addTab(LeaseTab.newTab().setText(list_title.get(0)));
        LeaseTab.addTab(LeaseTab.newTab().setText(list_title.get(1)));
        LeaseTab.addTab(LeaseTab.newTab().setText(list_title.get(2)));

        mAdapter = new FragmentAdapter(getSupportFragmentManager(), FragmentList, list_title);
        Vpager.setAdapter(mAdapter);

        // Links the tabs and pages both ways, so a tab tap moves the pager and a swipe selects the
        // tab.
        LeaseTab.setupWithViewPager(Vpager);
        Vpager.addOnPageChangeListener(this);
        // Page 0, the breastfeeding tab, is shown first.
        Vpager.setCurrentItem(0);

        // Each new fragment gets the starting date; later picks reach them through the handler.
        if (lacFragment != null) {
            lacFragment.RefreshDate(time);
        }
        if (botFragment != null) {
            botFragment.RefreshDate(time);
        }
        if (milFragment != null) {
            milFragment.RefreshDate(time);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
