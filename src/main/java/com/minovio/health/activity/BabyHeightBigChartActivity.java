/*
 * Shows a large chart of a baby's height across three age bands, using data loaded from the
 * network. onResume requests the baby's details when the user has a sectionId. A good response
 * stores babyDetailInfo and checks the first radio button, whose listener resets the button
 * styling, clears the chart view and calls getBabyHeightAddGroupRange. That method sets the
 * chart's band and value range, requests the reference range for the band's day span and the
 * baby's gender, and passes it to the chart. Only after that response is OK does
 * getChartBabyHeight request the measured points. The chart view can also switch bands through
 * changeHeightStateCallBack.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyDetailInfo;
import com.minovio.health.protocol.model.BabyChartDataInfo;
import com.minovio.health.protocol.model.BabyWeightRangeInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.BabyHeightBigChartView;

import app.binding.BabyHeightBigChartBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BabyHeightBigChartActivity extends BaseActivity implements BabyHeightBigChartView.StateChangeListener {

    /**
     * Reference range from the latest BABY_GROWTH_RANGE response, stored in the reverse of the
     * received order; it is cleared and refilled only when a response carries data, so an empty
     * response leaves the previous band's range in place.
     */
    private List<BabyWeightRangeInfo.WeightRangerBean> mRangerList = new ArrayList<BabyWeightRangeInfo.WeightRangerBean>();
    private BabyWeightRangeInfo babyWeightAddGroupRangeInfo;
    /**
     * Null until the first BABY_DETAIL response; its birthday and gender are read whenever a band
     * is loaded.
     */
    private BabyDetailInfo babyDetailInfo;
    private BabyHeightBigChartBinding mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding=BabyHeightBigChartBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取宝宝最新信息
        if(CommonUtil.getUserInfo()!=null&&CommonUtil.getUserInfo().getMothersData()!=null&&!TextUtils.isEmpty(CommonUtil.getUserInfo().getMothersData().sectionId)){
            // The detail request sends sectionId, so it is made only when user info, mothers data
            // and a non-empty sectionId all exist; it runs on every resume, so returning to the
            // screen reloads band one.
            getCurrentStateInfo();
        }
    }

    @SuppressLint("SimpleDateFormat")
    private List<Date> calculatorHorizontalData(){
        // Requires babyDetailInfo from a successful BABY_DETAIL response; without it null is
        // returned.
        if (babyDetailInfo == null || babyDetailInfo.data == null) return null;
        // A null or badly formatted birthday makes parse throw; the catch below turns either case
        // into a null result.
        String birthdate = babyDetailInfo.data.birthday;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = simpleDateFormat.parse(birthdate);
            // Today's date is formatted and parsed again so that both dates fall at midnight,
            // which lets dateSplit count whole days.
            Date endDate = simpleDateFormat.parse(CommonUtil.getCurrentDate("yyyy-MM-dd"));
            return dateSplit(startDate, endDate);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 按天拆分时间，返回从开始日期到结束日期的每一天
     */
    private static List<Date> dateSplit(Date startTime, Date endTime) {
        // Holds the number of milliseconds in one day, 86,400,000, the unit that Date.getTime
        // uses.
        long oneDaySecond = 24*60*60*1000;
        // Integer division drops any part day; an end date on or before the start gives zero or
        // less, and the list then holds only the start date. A birthday three days before today
        // gives 3 and a list of four dates.
        Long diffDay = (endTime.getTime()-startTime.getTime())/oneDaySecond;
        List<Date> dateList = new ArrayList<Date>();
        dateList.add(startTime);
        for(int i=1;i<=diffDay;i++) {
            // Each date is the previous entry plus one day, and index i-1 always exists because
            // each pass adds exactly one entry.
            Date nextDate = new Date(dateList.get(i-1).getTime()+oneDaySecond);
            dateList.add(nextDate);
        }
        return dateList;
    }


    private void initView() {
        setCommonBackListener(mViewBinding.back);
        // Lets the chart view report band changes back through changeHeightStateCallBack.
        mViewBinding.burgeonGrowthChartType.setChangeStateCallBackListener(this);
        mViewBinding.heightRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Styling is reset first so that only the newly checked button stays highlighted;
                // clearCheck delivers checkedId -1, which reaches only this reset and the default
                // branch.
                setHeightRadioGroupDefalut();
                switch (checkedId) {
                    case R.id.heightRbOne:
                        // The radio path clears the chart and sets isBack to false before it
                        // loads; changeHeightStateCallBack loads without either step.
                        mViewBinding.burgeonGrowthChartType.isBack = false;
                        mViewBinding.burgeonGrowthChartType.clearData();
                        mViewBinding.heightRbOne.setBackgroundResource(R.drawable.shape_border_with_red_background);
                        mViewBinding.heightRbOne.setTextColor(ContextCompat.getColor(BabyHeightBigChartActivity.this, R.color.white));
                        getBabyHeightAddGroupRange(1);
                        break;
                    case R.id.heightRbTwo:
                        mViewBinding.burgeonGrowthChartType.isBack = false;
                        mViewBinding.burgeonGrowthChartType.clearData();
                        mViewBinding.heightRbTwo.setBackgroundResource(R.drawable.shape_border_with_red_background);
                        mViewBinding.heightRbTwo.setTextColor(ContextCompat.getColor(BabyHeightBigChartActivity.this, R.color.white));
                        getBabyHeightAddGroupRange(2);
                        break;
                    case R.id.heightRbThree:
                        mViewBinding.burgeonGrowthChartType.isBack = false;
                        mViewBinding.burgeonGrowthChartType.clearData();
                        mViewBinding.heightRbThree.setBackgroundResource(R.drawable.shape_border_with_red_background);
                        mViewBinding.heightRbThree.setTextColor(ContextCompat.getColor(BabyHeightBigChartActivity.this, R.color.white));
                        getBabyHeightAddGroupRange(3);
                        break;

                    default:
                        break;
                }
            }
        });
    }
    /**
     * Called by the chart view; it changes only the button styling and never calls check, so the
     * RadioGroup's checked id stays the same and its listener does not fire.
     */
    @Override
    public void changeHeightStateCallBack(int state) {
        setHeightRadioGroupDefalut();
        switch (state) {
            case 1:
                mViewBinding.heightRbOne.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.heightRbOne.setTextColor(ContextCompat.getColor(BabyHeightBigChartActivity.this, R.color.white));
                getBabyHeightAddGroupRange(1);
                break;

            case 2:
                mViewBinding.heightRbTwo.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.heightRbTwo.setTextColor(ContextCompat.getColor(BabyHeightBigChartActivity.this, R.color.white));
                getBabyHeightAddGroupRange(2);
                break;
            case 3:
                mViewBinding.heightRbThree.setBackgroundResource(R.drawable.shape_border_with_red_background);
                mViewBinding.heightRbThree.setTextColor(ContextCompat.getColor(BabyHeightBigChartActivity.this, R.color.white));
                getBabyHeightAddGroupRange(3);
                break;
            default:
                break;
        }
    }
    /**
     * 初始化宝宝身高的所有数据值
     */
    private void getBabyHeightAddGroupRange(final int currentState) {
        //设置曲线下表虚线坐标值
        mViewBinding.burgeonGrowthChartType.setCurrentState(currentState);
        // All three bands set the same range of 20 to 120; any other state leaves the chart's
        // previous range unchanged.
        switch (currentState) {
            case 1:
                mViewBinding.burgeonGrowthChartType.setmMaxValue(120);
                mViewBinding.burgeonGrowthChartType.setmMinValue(20);
                break;
            case 2:
                mViewBinding.burgeonGrowthChartType.setmMaxValue(120);
                mViewBinding.burgeonGrowthChartType.setmMinValue(20);
                break;
            case 3:
                mViewBinding.burgeonGrowthChartType.setmMaxValue(120);
                mViewBinding.burgeonGrowthChartType.setmMinValue(20);
                break;
            default:
                break;
        }
        // The state and range above are set even when this returns null, which happens when there
        // is no birthday or it cannot be parsed; returning here also ensures babyDetailInfo.data
        // is non-null for the gender lookup below.
        List<Date> dateList = calculatorHorizontalData();
        if(dateList==null) return;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("gender",babyDetailInfo.data.gender);
        // Day spans by band: 1 asks for 0 to 365, 2 for 365 to 1095, and 3 for 1095 to 2555; any
        // other state sends no day bounds.
        switch (currentState) {
            case 1:
                params.putInt("day1",0);
                params.putInt("day2",currentState*365);
                break;
            case 2:
                params.putInt("day1",365);
                params.putInt("day2",365*3);
                break;
            case 3:
                params.putInt("day1",365*currentState);
                params.putInt("day2",365*7);
                break;
            default:
                break;

        }

        // The measured points are requested only from inside this callback, so the chart receives
        // the range before the points; a failed request does nothing.
        getRequest(ApiUrls.BABY_GROWTH_RANGE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v("WeightRange", url + json);
                babyWeightAddGroupRangeInfo= MinoVioApplication.getInstance().getGson().fromJson(json, BabyWeightRangeInfo.class);
                if (babyWeightAddGroupRangeInfo.isResponseOk()) {
                    if (babyWeightAddGroupRangeInfo.data!=null&&babyWeightAddGroupRangeInfo.data.size()>0) {

                        mRangerList.clear();
                        List<BabyWeightRangeInfo.WeightRangerBean> tempList=babyWeightAddGroupRangeInfo.data;
                        // The list is reversed in place inside the parsed response before it is
                        // copied into mRangerList.
                        Collections.reverse(tempList);
                        mRangerList.addAll(tempList);
                        mViewBinding.burgeonGrowthChartType.calculateNormalAange(mRangerList);
                    }
                    // Runs whenever the response is OK, even when it has no range data, in which
                    // case the chart keeps the range it already had.
                    getChartBabyHeight(currentState);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
            }
        });

    }
    /**
     * 根据下标更新相对应的成长里程碑图表数据
     */
    private void getChartBabyHeight(int currentState) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The band number is sent as is, as ageGroup, together with type 1.
        params.putInt("ageGroup", currentState);
        // This is reached only after babyDetailInfo has loaded, which onResume requests only when
        // this sectionId exists.
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        params.putInt("type",1);
        getRequest(ApiUrls.BABY_GROWTH_CHART, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v("BabyHeightWeight", json);
                BabyChartDataInfo babyHeightWeightYearInfo=MinoVioApplication.getInstance().getGson().fromJson(json, BabyChartDataInfo.class);
                if(babyHeightWeightYearInfo.isResponseOk()){
                    if(babyHeightWeightYearInfo.data!=null&&babyHeightWeightYearInfo.data.size()>0){
                        // Points are passed to the chart only when data is present; otherwise the
                        // chart keeps whatever it already holds, which is empty after the radio
                        // path cleared it.
                        mViewBinding.burgeonGrowthChartType.calculateCoordinate(babyHeightWeightYearInfo.data);
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * 获取宝宝信息
     */
    private void getCurrentStateInfo() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("sectionId", CommonUtil.getUserInfo().getMothersData().sectionId);
        getRequest(ApiUrls.BABY_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String json) {
                Log.v("link", json);
                // The field is overwritten even when the response is not OK, so later band loads
                // use the data from this response.
                babyDetailInfo = MinoVioApplication.getInstance().getGson().fromJson(json, BabyDetailInfo.class);
                if (babyDetailInfo != null && babyDetailInfo.isResponseOk()) {
                    //加载第一个年龄段的身高数据
                    mViewBinding.heightRadioGroup.clearCheck();
                    // clearCheck comes first because RadioGroup.check does not notify the listener
                    // when the id is already checked, and this call must always fire it.
                    mViewBinding.heightRadioGroup.check(R.id.heightRbOne);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Puts all three band buttons in the unselected style, with no stroke and red text.
     */
    private void setHeightRadioGroupDefalut() {
        mViewBinding.heightRbOne.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.heightRbTwo.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.heightRbThree.setBackgroundResource(R.drawable.shape_border_no_stroke);
        mViewBinding.heightRbOne.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        mViewBinding.heightRbTwo.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        mViewBinding.heightRbThree.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
    }
}
