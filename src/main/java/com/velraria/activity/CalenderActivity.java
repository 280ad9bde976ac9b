/*
 * Shows a pager of month calendars and returns the picked date to the caller as the "date" extra
 * with RESULT_OK. The "type" extra picks the title and header line: "3" shows today's date with
 * the baby's age from the stored birthday. Any other value shows today's date with the pregnancy
 * week from the stored "anttime". onCreate must run findViews, then initView, which reads type,
 * then initData, which uses it. The back key, the empty area, the toolbar and a picked date all
 * finish with no transition animation.
 */
package com.velraria.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velraria.adapter.TimePagerAdapter;
import com.velraria.bean.CalenderBean;
import com.velraria.fragment.CalenderFragment;
import com.velraria.util.CalenderUtil;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.widget.basetools.DateFormatTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***
 * 选择日期
 */

public class CalenderActivity extends BaseActivity implements CalenderFragment.DateCallBack {

    Toolbar mToolbar;
    TextView tvTitle;

    ViewPager mViewPager;
    View mLayout;
    TextView tvMonth;
    TextView timeTv;
    private TimePagerAdapter pagerAdapter;
    /**
     * Stays null without the extra, which selects the pregnancy branch.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        findViews();
        initView();
        initData();
    }

    private void exitActivity() {
        finish();
        overridePendingTransition(0, 0);
    }


    private void findViews() {
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        tvTitle = (TextView) findViewById(androidx.core.R.id.title);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mLayout = findViewById(R.id.calender_layout);
        tvMonth = (TextView) findViewById(R.id.calender_month);
        timeTv=findViewById(R.id.time_tv);
        findViewById(R.id.calender_down).setOnClickListener(this);
        findViewById(R.id.calender_up).setOnClickListener(this);
        findViewById(R.id.empty).setOnClickListener(this);
    }

    /***
     *根据选择的时间获取孕周
     */
    private int getGravidityTime(String date){
        // Turns the stored "edc" (default "0") into a start date via calculatePreDate and
        // curMenstruation. It returns the day count from that date to the given date minus one,
        // except that a count of 0 stays 0.
        Object edc= SharedPrefUtils.getValue(MinoVioApplication.instance,"edc","0");
        String edctime=CommonUtil.calculatePreDate((String) edc);
        Date date1=DateFormatTool.parseStr(edctime,"yyyy年MM月dd日");
        int conditionTime=DateFormatTool.intervalDay(CommonUtil.curMenstruation(date1),date,"yyyy年MM月dd日");
        if(conditionTime!=0){
            return conditionTime-1;
        }
        return conditionTime;

    }

    protected void initData() {
        if(TextUtils.equals("3",type)){
            String birthday_baby=SharedPrefUtils.getPrefs().getString("key_brith","");
            if (!TextUtils.isEmpty(birthday_baby)) {
                String birthdayBaby=DateFormatTool.getBabyAgeByBrithday(birthday_baby, "yyyy-MM-dd");
                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日");
                Date toDate=new Date();
                String zeroTime=dateFormat.format(toDate.getTime());
                timeTv.setText(zeroTime+"年龄"+birthdayBaby);
            }else {
                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日");
                timeTv.setText(dateFormat.format(new Date()));
            }
        }else { //当前时间的孕周
            // Counts the days from the start derived from "anttime" to today and splits them into
            // weeks and days; 45 days gives 6 weeks 3 days. Anything over 280 days is capped at 39
            // weeks 6 days.
            Date zeroDate= DateFormatTool.parseStr(SpHelper.getStringOr(this,"anttime", ""),"yyyy年MM月dd日");
            String ut=DateFormatTool.longtimeToFromatStr( System.currentTimeMillis(),"yyyy年MM月dd日");
            String curDate=CommonUtil.curMenstruation(zeroDate);
            int diffCurtime=DateFormatTool.intervalDay(curDate,ut,"yyyy年MM月dd日");
            int weeks=diffCurtime/7;
            int diffdays=diffCurtime%7;
            if (diffCurtime>280){
                weeks=39;
                diffdays=6;
            }
            String weekString=weeks+"周"+diffdays+"天";

            SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy年MM月dd日");
            Date toDate=new Date();
            String zeroTime=dateFormat.format(toDate.getTime());
            timeTv.setText(zeroTime+"孕"+weekString);
        }
       // One fragment per CalenderBean, each with this activity as its callback, so a tap in any
       // month reaches selectdate.
       final List<CalenderBean> allDate = CalenderUtil.getAllDate(Calendar.getInstance());
        List<Fragment> fragments = new ArrayList<>();
        for (CalenderBean bean : allDate) {
            CalenderFragment fragment = CalenderFragment.newInstance(bean);
            fragment.setDataCallBack(this);
            fragments.add(fragment);
        }
        pagerAdapter = new TimePagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Opens at page 10 with no animation. The listener is added afterwards, so the label keeps
        // the month set in initView until the user changes page.
        mViewPager.setCurrentItem(10, false);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                tvMonth.setText(allDate.get(position).getMonthOfYear());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void initView() {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        if (TextUtils.equals("3", type)) {
            tvTitle.setText("育儿记录");
        } else {
            tvTitle.setText("健康监测");
        }
        mToolbar.setNavigationIcon(R.drawable.activity_head_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        String monthStr = month < 10 ? "0" + month : month + "";
        tvMonth.setText(calendar.get(Calendar.YEAR) + "-" + monthStr);
        // Posted so the height is measured first; the panel starts shifted up by its own height
        // and slides into place over 300 ms.
        mLayout.post(new Runnable() {
            @Override
            public void run() {
                int h = mLayout.getHeight();
                ObjectAnimator.ofFloat(mLayout, "translationY", -1 * h, 0)
                        .setDuration(300)
                        .start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.calender_down:   //向下期子日期
                // The arrows move one page and stop at either end; on page 0 the up arrow does
                // nothing.
                int nextItem = mViewPager.getCurrentItem()+1;
                if (nextItem>=pagerAdapter.getCount()){
                    return;
                }
                mViewPager.setCurrentItem(nextItem, true);
                break;
            case R.id.calender_up:    //向上期子日期
                int preItem = mViewPager.getCurrentItem()-1;
                if (preItem<0){
                    return;
                }
                mViewPager.setCurrentItem(preItem, true);
                break;
            // Tapping the empty area closes the picker the same way as the back key.
            case R.id.empty:
                exitActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected int getLayout() {
        return R.layout.activity_calender;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the screen closes through exitActivity with no animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void selectdate(Date date) {
        // The Date goes back as a Serializable extra under "date". setResult comes before finish
        // so the caller receives RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("date", date);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
