/*
 * Loads a baby's temperature, height and weight records and draws them on three charts, where
 * height and weight can switch between three age groups. onCreate wires up the views and requests
 * today's temperature list once. On every onResume, if the user has a non-empty sectionId, the
 * baby's detail record is fetched into babyDetailInfo, and then the first button of both radio
 * groups is checked again, which starts the group-1 loads. For each group, a range request fills
 * the chart's normal band, and only the response to that request starts the request for the chart
 * data of the same group. babyDetailInfo, mRangerList and babyWeightAddGroupRangeInfo are shared
 * by the height and weight paths.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.bean.BabyTempInfo;
import com.minovio.health.protocol.model.BabyChartDataInfo;
import com.minovio.health.protocol.model.BabyWeightRangeInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.BabyCommonChartView;
import com.minovio.health.widget.BabyHeightChartView;

import app.binding.BabyHealthStatisticsBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The history views pass this activity to setOnClickListener, so their clicks arrive in onClick.
 * Both chart views also get this activity as their ChangeStateListener, so they can ask for a
 * different age group.
 */
public class BabyHealthStatisticsActivity extends BaseActivity implements BabyHeightChartView.ChangeStateListener, BabyCommonChartView.ChangeStateListener {

    private BabyHealthStatisticsBinding mViewBinding;
    private BabyDetailInfo babyDetailInfo;
    /**
     * Reused for every range response, height and weight alike. Each response clears it and
     * refills it before handing it to the matching chart's calculateNormalAange.
     */
    private List<BabyWeightRangeInfo.WeightRangerBean> mRangerList = new ArrayList<>();
    /**
     * Overwritten by whichever range response, height or weight, arrives last. Its data list is
     * reversed in place inside the callback.
     */
    private BabyWeightRangeInfo babyWeightAddGroupRangeInfo;//判断正常范围的数据

    /**
     * Builds one Date per day from the baby's birthday up to today. It returns null when
     * babyDetailInfo has no data, or when the birthday is missing or does not parse as yyyy-MM-dd.
     */
    @SuppressLint("SimpleDateFormat")
    private List<Date> calculatorHorizontalData() {
        List<Date> arrayList = null;
        if (babyDetailInfo == null || babyDetailInfo.data == null) return null;
        String startStr = babyDetailInfo.data.birthday;
        try {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
            Date startDate;
            startDate = dft.parse(startStr);
            // Today is formatted and then parsed with the same pattern, so both ends sit at
            // midnight and the day count in dateSplit comes out whole.
            Date endDate = dft.parse(CommonUtil.getCurrentDate("yyyy-MM-dd"));
            arrayList = dateSplit(startDate, endDate);
        } catch (Exception e) {
            // A parse failure, or a null birthday making parse throw, ends up here as a null
            // result rather than a crash.
            return null;
        }
        return arrayList;
    }

    /**
     * Returns startDate followed by one entry per whole day that has passed up to endDate. Each
     * entry adds exactly 86,400,000 ms to the previous one.
     */
    private static List<Date> dateSplit(Date startDate, Date endDate) {
        Long endTime = endDate.getTime();
        Long beginTime = startDate.getTime();
        // Integer division drops part-days: an endDate 3 days and 5 hours after startDate gives
        // num = 3, so the list holds 4 dates.
        Long num = (endTime - beginTime) / (1000 * 60 * 60 * 24);
        List<Date> datePeriods = new ArrayList<Date>();
        datePeriods.add(startDate);
        // If endDate is less than a day after startDate, or before it, num is 0 or negative, the
        // loop never runs, and only startDate is returned.
        for (int i = 1; i <= num; i++) {
            Date newDate = new Date(datePeriods.get(i - 1).getTime() + 1000 * 60 * 60 * 24);
            datePeriods.add(newDate);
        }
        return datePeriods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BabyHealthStatisticsBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        // initView must run before any data arrives, because it installs the radio-group listeners
        // that getCurrentStateInfo later triggers.
        initView();
        setCommonBackListener(mViewBinding.titleLayout.backView);
        String mDateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The temperature chart is loaded only here, for today's date. Unlike height and weight,
        // it is not reloaded on resume.
        getlBabyTemperatureList(mDateString);
    }

    /**
     * Gender and birthday are read from babyDetailInfo, which is assigned only in
     * getCurrentStateInfo's callback. Until it holds data, no request is sent.
     */
    private void getBabyWeightAddGroupRange(final int group) {//判断正常范围
        // The chart state and axis bounds are applied before the guard below. So the axes change
        // for the chosen group even when no request is sent.
        mViewBinding.babyWeight.weightChart.setCurrentState(group);

        // Y-axis bounds per age group: group 1 spans 1 to 16, group 2 spans 6 to 21, group 3 spans
        // 10 to 50. Any other group value leaves the previous bounds in place.
        switch (group) {
            case 1:
                mViewBinding.babyWeight.weightChart.setmMaxValue(16);
                mViewBinding.babyWeight.weightChart.setmMinValue(1);
                break;
            case 2:
                mViewBinding.babyWeight.weightChart.setmMaxValue(21);
                mViewBinding.babyWeight.weightChart.setmMinValue(6);
                break;
            case 3:
                mViewBinding.babyWeight.weightChart.setmMaxValue(50);
                mViewBinding.babyWeight.weightChart.setmMinValue(10);
                break;
        }
        // Only the null check on this list is used. The request goes out only when the birthday
        // exists and parses, which is stricter than the height path's guard.
        List<Date> dates = calculatorHorizontalData();
        if (dates == null) return;//计算横坐标时间

        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("gender", babyDetailInfo.data.gender);
        // Day windows sent to the server: group 1 asks for 0–365, group 2 for 365–1095, group 3
        // for 1095–2555. With any other group, neither day1 nor day2 is sent.
        switch (group) {
            case 1:
                params.putInt("day1", 0);
                params.putInt("day2", group * 365);
                break;
            case 2:
                params.putInt("day1", 365);
                params.putInt("day2", (3 * 365));
                break;
            case 3:
                params.putInt("day1", group * 365);
                params.putInt("day2", 7 * 365);
                break;
        }
        getRequest(ApiUrls.BABY_GROWTH_RANGE, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("WeightRange", url + response);
                // The parsed response replaces the shared field before its status is checked.
                babyWeightAddGroupRangeInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyWeightRangeInfo.class);
                if (babyWeightAddGroupRangeInfo.isResponseOk()) {
                    if (babyWeightAddGroupRangeInfo.data != null && babyWeightAddGroupRangeInfo.data.size() > 0) {
                        mRangerList.clear();
                        List<BabyWeightRangeInfo.WeightRangerBean> data = babyWeightAddGroupRangeInfo.data;
                        // The reverse changes the list held by babyWeightAddGroupRangeInfo itself.
                        // The loop then starts at index 1, so the entry that was last in the
                        // server's list is never added.
                        Collections.reverse(data);
                        for (int i = 1; i < data.size(); i++) {
                            BabyWeightRangeInfo.WeightRangerBean rangerBean = data.get(i);
                            switch (group) {
                                case 1:
                                    // Group 1 keeps every day that is a multiple of 30. For
                                    // example, day 60 is kept and day 61 is dropped.
                                    if (rangerBean.day % 30 == 0) {
                                        mRangerList.add(rangerBean);
                                    }
                                    break;
                                case 2:
                                    // Here (group - 1) * 365 equals 365. Day 395 gives an offset
                                    // of 30 and is kept, while day 400 gives 35 and is dropped.
                                    if ((rangerBean.day - (group - 1) * 365) % 30 == 0) {
                                        mRangerList.add(rangerBean);
                                    }
                                    break;
                                case 3:
                                    // Offsets are counted from day 1095. Day 1125 is kept and day
                                    // 1130 is not.
                                    if ((rangerBean.day - 3 * 365) % 30 == 0) {
                                        mRangerList.add(rangerBean);
                                    }
                                    break;
                            }
                        }
                        // The filtered list becomes the weight chart's normal band. An empty data
                        // list skips this call, so the band from the last successful range
                        // response stays.
                        mViewBinding.babyWeight.weightChart.calculateNormalAange(mRangerList);
                    }
                    // Chart data is requested only after the range response is OK, even when that
                    // response has no points. If the range is not OK, or the request fails, the
                    // weight chart stays empty after the radio group's clearData.
                    getChartBabyWeight(group);
                }
            }

            // Failures are ignored, so no chart data request follows.
            @Override
            public void onErrorResponse(String url, RequestError requestError) {

            }
        });
    }

    /**
     * Same flow as the weight range for the height chart. Here the guard only needs
     * babyDetailInfo.data to exist, so a missing or unparseable birthday does not block the
     * request.
     */
    private void getBabyHeightAddGroupRange(final int group) {//判断正常范围
        mViewBinding.babyHeight.heightChart.setCurrentState(group);
        // Height y-axis bounds: group 1 spans 30 to 90, group 2 spans 60 to 110, group 3 spans 70
        // to 140.
        switch (group) {
            case 1:
                mViewBinding.babyHeight.heightChart.setmMaxValue(90);
                mViewBinding.babyHeight.heightChart.setmMinValue(30);
                break;
            case 2:
                mViewBinding.babyHeight.heightChart.setmMaxValue(110);
                mViewBinding.babyHeight.heightChart.setmMinValue(60);
                break;
            case 3:
                mViewBinding.babyHeight.heightChart.setmMaxValue(140);
                mViewBinding.babyHeight.heightChart.setmMinValue(70);
                break;
        }
        if (babyDetailInfo == null || babyDetailInfo.data == null) return;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("gender", babyDetailInfo.data.gender);
        switch (group) {
            case 1:
                params.putInt("day1", 0);
                params.putInt("day2", group * 365);
                break;
            case 2:
                params.putInt("day1", 365);
                params.putInt("day2", (3 * 365));
                break;
            case 3:
                params.putInt("day1", group * 365);
                params.putInt("day2", 7 * 365);
                break;
        }
        getRequest(ApiUrls.BABY_GROWTH_RANGE, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("WeightRange", url + response);
                // The response also lands in babyWeightAddGroupRangeInfo, replacing any weight
                // range stored there.
                babyWeightAddGroupRangeInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyWeightRangeInfo.class);
                if (babyWeightAddGroupRangeInfo.isResponseOk()) {
                    if (babyWeightAddGroupRangeInfo.data != null && babyWeightAddGroupRangeInfo.data.size() > 0) {
                        mRangerList.clear();
                        List<BabyWeightRangeInfo.WeightRangerBean> data = babyWeightAddGroupRangeInfo.data;
                        // As on the weight path, the reversed list starts at index 1. Days are
                        // kept when their offset from the group's first day (0, 365 or 1095) is a
                        // multiple of 30.
                        Collections.reverse(data);
                        for (int i = 1; i < data.size(); i++) {
                            BabyWeightRangeInfo.WeightRangerBean rangerBean = data.get(i);
                            switch (group) {
                                case 1:
                                    if (rangerBean.day % 30 == 0) {
                                        mRangerList.add(rangerBean);
                                    }
                                    break;
                                case 2:
                                    if ((rangerBean.day - (group - 1) * 365) % 30 == 0) {
                                        mRangerList.add(rangerBean);
                                    }
                                    break;
                                case 3:
                                    if ((rangerBean.day - 3 * 365) % 30 == 0) {
                                        mRangerList.add(rangerBean);
                                    }
                                    break;
                            }
                        }
                        mViewBinding.babyHeight.heightChart.calculateNormalAange(mRangerList);
                    }
                    // Height chart data follows only an OK range response.
                    getChartBabyHeight(group);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError requestError) {

            }
        });
    }

    /**
     * Fetches the weight points for the age group and lays them out on the weight chart. Requests
     * with type 2 return weight; getChartBabyHeight uses type 1 for height.
     */
    private void getChartBabyWeight(final int group) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("ageGroup", group);
        // getUserInfo().getMothersData() is dereferenced without a check. onResume only reaches
        // this path after confirming that both exist and that sectionId is non-empty.
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        params.putInt("type", 2);
        getRequest(ApiUrls.BABY_CHART_DATA, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("BabyHeightWeight", response);
                BabyChartDataInfo chartDataInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyChartDataInfo.class);
                if (chartDataInfo.isResponseOk()) {
                    if (chartDataInfo.data != null && chartDataInfo.data.size() > 0) {
                        // Points are handed to the chart only when the response is OK and holds at
                        // least one entry. Otherwise the chart stays as clearData left it.
                        mViewBinding.babyWeight.weightChart.calculateCoordinate(chartDataInfo.data, 0);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError requestError) {

            }
        });
    }

    /**
     * Height twin of getChartBabyWeight: it sends type 1 and fills heightChart.
     */
    private void getChartBabyHeight(final int group) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("ageGroup", group);
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        params.putInt("type", 1);
        getRequest(ApiUrls.BABY_CHART_DATA, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("BabyHeightWeight", response);
                BabyChartDataInfo chartDataInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyChartDataInfo.class);
                if (chartDataInfo.isResponseOk()) {
                    if (chartDataInfo.data != null && chartDataInfo.data.size() > 0) {
                        mViewBinding.babyHeight.heightChart.calculateCoordinate(chartDataInfo.data, 0);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError requestError) {

            }
        });
    }

    /**
     * Time of the last click on each chart that showed the hint, or 0 before any such click. These
     * values drive the double-tap check below.
     */
    long heightBackTime = 0, weihgtBackTime = 0;

    /**
     * 宝宝历史记录图表
     */
    private void initView() {
        mViewBinding.titleLayout.titleView.setText("育儿健康统计");
        mViewBinding.babyHeight.heightHistoryView.setOnClickListener(this);
        mViewBinding.babyAnimal.temperatureHistoryView.setOnClickListener(this);
        mViewBinding.babyWeight.weightHistoryView.setOnClickListener(this);
        mViewBinding.babyHeight.heightChart.setChangeStateCallBackListener(this);
        mViewBinding.babyWeight.weightChart.setChangeStateCallBackListener(this);

        // 500 毫秒内连续点击两次打开大图
        mViewBinding.babyHeight.heightChart.setOnClickListener(v -> {
            long currentTimeMillis = System.currentTimeMillis();
            // A click more than 500 ms after the recorded one only shows the hint and records its
            // own time. A second click within 500 ms opens the large height chart.
            if (currentTimeMillis - heightBackTime > 500) {
                showToast("连续点击两次可看大图");
                heightBackTime = currentTimeMillis;
            } else {
                // The timestamp is not updated here, so any further click within 500 ms of the
                // recorded one also opens the activity.
                launchActivity(BabyHeightBigChartActivity.class);
            }
        });

        mViewBinding.babyWeight.weightChart.setOnClickListener(v -> {
            long currentTimeMillis = System.currentTimeMillis();
            // Same double-tap rule for the weight chart, timed with weihgtBackTime.
            if (currentTimeMillis - weihgtBackTime > 500) {
                showToast("连续点击两次可看大图");
                weihgtBackTime = currentTimeMillis;
            } else {
                launchActivity(BabyWeightBigChartActivity.class);
            }
        });

        // Handles every check change, including the -1 sent by clearCheck in getCurrentStateInfo,
        // which falls to default and only resets the button styles.
        mViewBinding.babyHeight.heightRadioGroup
                .setOnCheckedChangeListener((group, checkId) -> {
                    // Every button is reset first, so exactly the chosen one ends up highlighted.
                    setHeightRadioGroupDefalut();
                    switch (checkId) {
                        case R.id.heightRbOne:
                            // isBack is cleared and the old points are dropped before the new
                            // group is requested. This way the chart never shows one group's data
                            // on another group's axes.
                            mViewBinding.babyHeight.heightChart.isBack = false;
                            mViewBinding.babyHeight.heightChart.clearData();
                            mViewBinding.babyHeight.heightOneButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                            mViewBinding.babyHeight.heightOneButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                            getBabyHeightAddGroupRange(1);
                            break;
                        case R.id.heightRbTwo:
                            mViewBinding.babyHeight.heightChart.isBack = false;
                            mViewBinding.babyHeight.heightChart.clearData();
                            mViewBinding.babyHeight.heightTwoButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                            mViewBinding.babyHeight.heightTwoButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                            getBabyHeightAddGroupRange(2);
                            break;
                        case R.id.heightRbThree:
                            mViewBinding.babyHeight.heightChart.isBack = false;
                            mViewBinding.babyHeight.heightChart.clearData();
                            mViewBinding.babyHeight.heightThreeButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                            mViewBinding.babyHeight.heightThreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                            getBabyHeightAddGroupRange(3);
                            break;
                        default:
                            break;
                    }
                });

        mViewBinding.babyWeight.weightRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        // Weight counterpart of the height listener. Its switch has no default, so
                        // clearCheck's -1 only resets the styles.
                        setWeightRadioGroupDefalut();
                        switch (checkId) {
                            case R.id.weightRBOne:
                                mViewBinding.babyWeight.weightChart.isBack = false;
                                mViewBinding.babyWeight.weightChart.clearData();
                                mViewBinding.babyWeight.weightOneButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                                mViewBinding.babyWeight.weightOneButton.setTextColor(ContextCompat.getColor(BabyHealthStatisticsActivity.this, R.color.white));
                                getBabyWeightAddGroupRange(1);
                                break;
                            case R.id.weightRBTwo:
                                mViewBinding.babyWeight.weightChart.isBack = false;
                                mViewBinding.babyWeight.weightChart.clearData();
                                mViewBinding.babyWeight.weightTwoButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                                mViewBinding.babyWeight.weightTwoButton.setTextColor(ContextCompat.getColor(BabyHealthStatisticsActivity.this, R.color.white));
                                getBabyWeightAddGroupRange(2);
                                break;
                            case R.id.weightRBThree:
                                mViewBinding.babyWeight.weightChart.isBack = false;
                                mViewBinding.babyWeight.weightChart.clearData();
                                mViewBinding.babyWeight.weightThreeButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                                mViewBinding.babyWeight.weightThreeButton.setTextColor(ContextCompat.getColor(BabyHealthStatisticsActivity.this, R.color.white));
                                getBabyWeightAddGroupRange(3);
                                break;
                        }
                    }
                });
    }

    /**
     * 设置身高选择控件的默认样式
     */
    private void setHeightRadioGroupDefalut() {
        mViewBinding.babyHeight.heightOneButton.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.babyHeight.heightTwoButton.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.babyHeight.heightThreeButton.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.babyHeight.heightOneButton.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        mViewBinding.babyHeight.heightTwoButton.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        mViewBinding.babyHeight.heightThreeButton.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
    }

    /**
     * Resets the three weight buttons to the unselected look: no stroke background and theme_red
     * text.
     */
    private void setWeightRadioGroupDefalut() {
        mViewBinding.babyWeight.weightOneButton.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.babyWeight.weightTwoButton.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.babyWeight.weightThreeButton.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.babyWeight.weightOneButton.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        mViewBinding.babyWeight.weightThreeButton.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        mViewBinding.babyWeight.weightTwoButton.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
    }

    /**
     * Called back by a chart view to change its group. It highlights the button and reloads range
     * and data, but it does not call clearData, reset isBack, or change the RadioGroup's checked
     * id.
     */
    @Override
    public void changeHeightStateCallBack(int currentState) {
        setHeightRadioGroupDefalut();
        // A state outside 1 to 3 leaves every button unhighlighted and sends no request.
        switch (currentState) {
            case 1:
                mViewBinding.babyHeight.heightOneButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.babyHeight.heightOneButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                getBabyHeightAddGroupRange(1);
                break;
            case 2:
                mViewBinding.babyHeight.heightTwoButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.babyHeight.heightTwoButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                getBabyHeightAddGroupRange(2);
                break;
            case 3:
                mViewBinding.babyHeight.heightThreeButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.babyHeight.heightThreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                getBabyHeightAddGroupRange(3);
                break;
        }
    }

    /**
     * Weight twin of changeHeightStateCallBack: it restyles the weight buttons and reloads the
     * weight range and data for the given group.
     */
    @Override
    public void changeStateCallBack(int currentState) {
        setWeightRadioGroupDefalut();
        switch (currentState) {
            case 1:
                mViewBinding.babyWeight.weightOneButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.babyWeight.weightOneButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                getBabyWeightAddGroupRange(1);
                break;
            case 2:
                mViewBinding.babyWeight.weightTwoButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.babyWeight.weightTwoButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                getBabyWeightAddGroupRange(2);
                break;
            case 3:
                mViewBinding.babyWeight.weightThreeButton.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.babyWeight.weightThreeButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                getBabyWeightAddGroupRange(3);
                break;
        }
    }

    /**
     * Opens a history screen, passing one string under the key "text". Weight and height pass the
     * latest value from babyDetailInfo, and temperature passes today's date.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.lookWeightHistoryRecode://更多体重历史记录
                // Without a loaded babyDetailInfo, the click does nothing.
                if (babyDetailInfo == null || babyDetailInfo.data == null) break;
                bundle.putString("text", babyDetailInfo.data.babyWeight);
                launchActivity(BabyWeightRecodeForHistoryActivity.class, bundle);
                break;
            case R.id.lookHeightHistoryRecode://更多身高历史记录
                if (babyDetailInfo == null || babyDetailInfo.data == null) break;
                bundle.putString("text", babyDetailInfo.data.babyHeight);
                launchActivity(BabyHeightRecodeForHistoryActivity.class, bundle);
                break;
            case R.id.lookHistoryRecodeTv://更多体温历史记录
                // The temperature history opens on today, formatted the same way as the date used
                // for the initial temperature request.
                bundle.putString("text", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                launchActivity(BabyAinmalHeatDetailsRecodeActivity.class, bundle);
                break;
        }
    }

    /**
     * Fetches the temperature records for the given date and draws them on the temperature chart.
     * A non-OK or empty response, or a failed request, leaves the chart untouched.
     */
    private void getlBabyTemperatureList(String mDateString) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("measuredDate", mDateString);
        params.putInt("way", 1);
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_TEMPERATURE_LIST, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("tempList", response);
                BabyTempInfo tempInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyTempInfo.class);
                if (tempInfo.isResponseOk()) {
                    // Each level is checked before use, so a response with no data or no list
                    // draws nothing.
                    if (tempInfo.data != null && tempInfo.data.list != null && tempInfo.data.list.size() > 0) {
                        mViewBinding.babyAnimal.temperatureChart.calculateCoordinate(tempInfo.data.list);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError requestError) {

            }
        });
    }

    /**
     * Reloads the baby details on every return to the screen, so the height and weight charts are
     * rebuilt after a record is added elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // All three checks must pass before sectionId is read. Without them, getCurrentStateInfo
        // would dereference missing user data.
        if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null && !TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId))
            getCurrentStateInfo();
    }

    /**
     * Fetches the baby's latest detail record and then triggers the group-1 loads for both charts
     * through their radio groups.
     */
    private void getCurrentStateInfo() {//最近一次体重与身高的详细记录
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_DETAIL_INFO, params, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                // babyDetailInfo is replaced even when the response is not OK. The group requests
                // later read gender and birthday from whatever it holds.
                babyDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BabyDetailInfo.class);
                if (babyDetailInfo.isResponseOk()) {
                    // clearCheck comes first because RadioGroup.check does not notify the listener
                    // when the id is already checked. Without it, a resume with group 1 still
                    // selected would reload nothing.
                    mViewBinding.babyWeight.weightRadioGroup.clearCheck();
                    mViewBinding.babyWeight.weightRadioGroup.check(R.id.weightRBOne);
                    mViewBinding.babyHeight.heightRadioGroup.clearCheck();
                    mViewBinding.babyHeight.heightRadioGroup.check(R.id.heightRbOne);
                }
            }

            // Failures are ignored, so babyDetailInfo keeps its previous value and the charts are
            // not reloaded.
            @Override
            public void onErrorResponse(String url, RequestError requestError) {

            }
        });
    }

}
