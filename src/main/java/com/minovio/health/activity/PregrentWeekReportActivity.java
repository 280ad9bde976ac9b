/*
 * Shows a weekly pregnancy nutrition report: the mother's profile and weight status, the fetus
 * summary, and two weight charts, with links to record and history screens. onCreate reads the
 * cached user info and the report id from the intent, binds the views and wires the clicks.
 * onResume then starts four requests every time the screen is shown. Two of them chain further
 * requests from their success callbacks: the normal weight range leads to the history records and
 * the weekly weights, and the fetus range config leads to the latest fetus weights. Results are
 * kept in fields (weightRangeBean, FetusNomarlWeightRange, fetusWeightList, motherArray,
 * targetList) that later callbacks and the click handler read, and every error callback is empty,
 * so a failed request leaves the views as they were.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraria.bean.DataBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.DopFetusWeightBean;
import com.minovio.health.bean.MotherWeightData;
import com.minovio.health.bean.MotherWeightWeekBean;
import com.minovio.health.bean.PregnancyWeightBean;
import com.minovio.health.bean.WeightRangeBean;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.NutritionWeekInfo;
import com.minovio.health.protocol.model.ShareContent;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ImageUtils;
import com.minovio.health.widget.FatDegreeView;
import com.minovio.health.widget.PrecentView;
import com.minovio.health.widget.WeightChartView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.ShareDialog;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import network.RequestError;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PregrentWeekReportActivity extends BaseActivity implements WeightChartView.OnChartClickListener {
    /**
     * Log tag for the verbose dumps of server responses in the callbacks below.
     */
    private String TAG = "WeekReport";
    ImageView mBack;
    TextView mTitle, gotoNutrition, calorie;
    ImageView share, lookRecode;
    ImageView fetusImage;//胎儿照片
    TextView fetusWeightRandTv, longTimeBirthTv;//胎儿体重，距预产期天数
    ImageView motherPhoto;//母亲头像
    TextView matherName;//母亲名字
    TextView reportCreateDateTV;//报告创建时间
    FatDegreeView fatDegreeView;//胖瘦程度
    TextView height, weight, bmi;//身高，体重，bmi
    TextView currentWeightTv, suggestWeightTv, wishWeightTv;//当前建议和理想体重
    PrecentView addWeight, addWeightDeep;//孕期增重，和增重速度
    WeightChartView weightChartView;//孕期体重
    WeightChartView fetusWeightChartView;//胎儿体重
    TextView recodeWeightTv, fetusWeight;//记录体重
    TextView historyRecodeTv, fetusHistoryRecodeTv;//历史记录体重
    TextView hintText;//小提示

    /**
     * Set by getNormalWeightRange. ReanderChartView and fillAllDataWithRanderView index its data
     * list, and both run only after a successful range response has been stored here.
     */
    WeightRangeBean weightRangeBean;
    /**
     * Cached user info, read once in onCreate. onClick, getShareContent, calculatorHorizontalData,
     * filterLastCurMenstruationAfterData and fillAllDataWithRanderView all call getMothersData()
     * on it directly, so those paths expect it to be set.
     */
    MothersResultInfo bellaLia;
    /**
     * Built on the first share click and reused afterwards, so it keeps the title shown at that
     * moment.
     */
    private ShareContent shareContent;

    /**
     * Must run after setContentView in onCreate; each lookup is cast to the widget type used in
     * the layout.
     */
    private void findViews() {
        mBack = (ImageView) findViewById(R.id.leftImage);
        mTitle = (TextView) findViewById(R.id.tv_title);
        lookRecode = (ImageView) findViewById(R.id.iv_collect);
        share = (ImageView) findViewById(R.id.shareIv);
        weightChartView = (WeightChartView) findViewById(R.id.weightChartView);
        recodeWeightTv = (TextView) findViewById(R.id.recodeWeightTv);
        addWeight = (PrecentView) findViewById(R.id.addWeight);
        addWeightDeep = (PrecentView) findViewById(R.id.addWeightDeep);
        fetusWeight = (TextView) findViewById(R.id.fetusWeight);
        historyRecodeTv = (TextView) findViewById(R.id.historyRecodeTv);
        fetusHistoryRecodeTv = (TextView) findViewById(R.id.fetusHistoryRecodeTv);
        hintText = (TextView) findViewById(R.id.hintText);
        gotoNutrition = (TextView) findViewById(R.id.gotoNutrition);
        calorie = (TextView) findViewById(R.id.calorie);
        fetusImage = (ImageView) findViewById(R.id.fetusImage);
        fetusWeightRandTv = (TextView) findViewById(R.id.fetusWeightRandTv);
        longTimeBirthTv = (TextView) findViewById(R.id.longTimeBirthTv);
        motherPhoto = (ImageView) findViewById(R.id.motherPhoto);
        matherName = (TextView) findViewById(R.id.matherName);
        reportCreateDateTV = (TextView) findViewById(R.id.reportCreateDateTV);
        fatDegreeView = (FatDegreeView) findViewById(R.id.fatDegreeView);
        height = (TextView) findViewById(R.id.height);
        weight = (TextView) findViewById(R.id.weight);
        bmi = (TextView) findViewById(R.id.bmi);
        currentWeightTv = (TextView) findViewById(R.id.currentWeightTV);
        suggestWeightTv = (TextView) findViewById(R.id.suggestWeightTv);
        wishWeightTv = (TextView) findViewById(R.id.wishWeightTv);
        fetusWeightChartView = (WeightChartView) findViewById(R.id.fetusWeightChartView);
    }

    /**
     * Shows the top-right history button and the share button, which the layout may hide by
     * default.
     */
    private void initView() {
        setCommonBackListener(mBack);
        lookRecode.setImageResource(R.drawable.btn_weekly_white);
        // The same 2dp value, converted to pixels for this screen's density, is applied as padding
        // on all four sides of the icon.
        lookRecode.setPadding(CommonUtil.dip2px(2, this), CommonUtil.dip2px(2, this), CommonUtil.dip2px(2, this), CommonUtil.dip2px(2, this));
        lookRecode.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
    }

    private void initData() {

    }

    /**
     * Report id taken from the "id" intent extra. It is sent with the detail request and appended
     * to the share URL.
     */
    private String nutritionReportId;

    /**
     * The activity is the single listener for every clickable view. The two charts register it
     * through their own onClickListener method, which is possible because the class implements
     * OnChartClickListener.
     */
    private void initEvent() {
        share.setOnClickListener(this);
        recodeWeightTv.setOnClickListener(this);
        lookRecode.setOnClickListener(this);
        fetusWeight.setOnClickListener(this);
        weightChartView.onClickListener(this);
        fetusWeightChartView.onClickListener(this);
        historyRecodeTv.setOnClickListener(this);
        fetusHistoryRecodeTv.setOnClickListener(this);
        gotoNutrition.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh Bundle on each click carries extras only for the branches that fill it; the
        // others launch with no extras or without it.
        Bundle data = new Bundle();
        switch (v.getId()) {
            case R.id.shareIv:
                // The dialog gets a cancel label and the lazily built share content.
                ShareDialog shareDialog = ShareDialog.create(this, "取消", getShareContent());
                shareDialog.show();
                break;
            case R.id.recodeWeightTv:
                // Passes the pre-pregnancy weight string from the cached profile as "text".
                data.putString("text", bellaLia.getMothersData().pregnancyWeight);
                launchActivity(YunQiWeightRecodeActivity.class, data);
                break;
            case R.id.weightChartView:
                launchActivity(PregnancyMotherWeightBightActivity.class);
                break;
            case R.id.fetusWeightChartView:
                // fetusWeightList is filled by drawFetusWeightChartView and stays empty until the
                // latest-fetus-weight request has succeeded.
                data.putParcelableArrayList("key_fetus_weight_list", fetusWeightList);
                launchActivity(PregnancyFetusWeightBigChartActivity.class, data);
                break;
            case R.id.historyRecodeTv:
                // targetList holds the per-day entries built by NetWeightFuWeiDataConvertChartBean
                // from the history records.
                data.putParcelableArrayList(AppConstants.keyWeightList, targetList);
                launchActivity(MotherWeightHistoryRecodeActivity.class, data);
                break;
            case R.id.fetusHistoryRecodeTv:
                data.putString("text", bellaLia.getMothersData().pregnancyWeight);
                // Opens the same record screen as recodeWeightTv, but also sets the keyComeFromRg
                // flag to true.
                data.putBoolean(AppConstants.keyComeFromRg, true);
                launchActivity(YunQiWeightRecodeActivity.class, data);
                break;
            case R.id.fetusWeight:
                launchActivity(FetusRecodeWeight.class);
                break;
            case R.id.iv_collect:
                launchActivity(PregnancyWeekReportHistoryActivity.class);
                break;
            case R.id.gotoNutrition:
                // Opens the nutrition screen with keyFlag set to 100.
                data.putInt(AppConstants.keyFlag, 100);
                launchActivity(NutritionSynthesizeStateActivity.class, data);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, which looks up every view by id.
        setContentView(R.layout.activity_pregrent_week_report);
        // The white status bar is applied only above API 19 (KitKat).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        // May be null; getMotherBaseInformation falls back to placeholders in that case.
        bellaLia = CommonUtil.getUserInfo();
        nutritionReportId = getIntent().getStringExtra("id");
        findViews();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        // Every return to this screen, for example after recording a weight, starts all requests
        // again and rebuilds the lists from scratch.
        super.onResume();
        getMotherBaseInformation();
        getNormalWeightRange();
        getWeekReportDetail();
        getFetusNomarlWeightRange();
    }

    @SuppressLint("SetTextI18n")
    private void getMotherBaseInformation() {
        if (bellaLia != null) {
            ImageUtils.loadCirclePlaceholder(PregrentWeekReportActivity.this, ImageUtils.getFullUrl(bellaLia.getMothersData().getPhoto()), R.drawable.default_mother_head, motherPhoto);
            matherName.setText(bellaLia.getMothersData().getMotherName());
            height.setText(bellaLia.getMothersData().pregnancyHeight + "cm");
            weight.setText(bellaLia.getMothersData().pregnancyWeight + "kg");
            currentWeightTv.setText(bellaLia.getMothersData().weight + "kg");
        } else {
            matherName.setText("孕妈妈");
            height.setText("cm");
            weight.setText("kg");
            currentWeightTv.setText("kg");
        }
    }

    /**
     * Title and text both join the mother's name with the current screen title, for example a name
     * followed by "第12周营养周报". The page URL is reused as titleUrl, url and siteUrl.
     */
    private ShareContent getShareContent() {
        if (shareContent == null) {
            String title = bellaLia.getMothersData().getMotherName() + mTitle.getText().toString();
            shareContent = new ShareContent();
            String url = ApiUrls.URL_NUTRITION_REPORT_SHARE + nutritionReportId;
            shareContent.shareTitle = bellaLia.getMothersData().getMotherName() + mTitle.getText().toString();
            shareContent.titleUrl = url;
            shareContent.url = url;
            // All whitespace is stripped from the text. Only when nothing is left does the fixed
            // platform slogan replace it.
            String text = title.replaceAll("\\s", "");
            shareContent.text = TextUtils.isEmpty(text) ? "国内首个与医院深度整合的孕幼移动服务平台" : text;
            shareContent.site = "示例健康";
            shareContent.siteUrl = url;
        }
        return shareContent;
    }

    /**
     * 获取报告数据
     */

    private void getWeekReportDetail() {
        // The report is chosen by nutritionReportId and the request is authorised with the stored
        // token.
        RequestParams params = new RequestParams();
        params.put("nutritionReportId", nutritionReportId);
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.URL_NUTRITION_REPORT_DETAIL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v("nutritionReport", response);
                // The response is parsed with the application's shared Gson instance.
                NutritionWeekInfo nutritionWeekInfo = MinoVioApplication.getInstance().getGson().fromJson(response, NutritionWeekInfo.class);
                // Only an OK response with a data body fills the three report sections. Anything
                // else leaves the placeholders from getMotherBaseInformation.
                if (nutritionWeekInfo.isResponseOk() && nutritionWeekInfo.data != null) {
                    drawNutritionUserInfo(nutritionWeekInfo.data);
                    drawFetusBaseInfo(nutritionWeekInfo.data);
                    drawAbsortCalorieInfo(nutritionWeekInfo.data);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void drawNutritionUserInfo(final NutritionWeekInfo.NutritionWeekDetailData data) {
        if (data == null)
            return;
        // For gestation 12 the title reads "第12周营养周报".
        StringBuilder gestation = new StringBuilder();
        gestation.append("第");
        gestation.append(data.gestation);
        gestation.append("周营养周报");
        mTitle.setText(gestation.toString());
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(data.avatarUrl), R.drawable.default_mother_head, motherPhoto);
        //设置母亲名字
        matherName.setText(TextUtils.isEmpty(data.motherName) ? "" : data.motherName);
        //报告生成时间
        reportCreateDateTV.setText("报告时间:" + data.createDate);
        hintText.setText(TextUtils.isEmpty(data.note) ? "" : data.note);
        // Checks both the profile and its mother data before reading, unlike
        // getMotherBaseInformation, which checks only the profile.
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            height.setText(bellaLia.getMothersData().pregnancyHeight + "cm");
        } else {
            height.setText("cm");
        }
        if (bellaLia != null && bellaLia.getMothersData() != null) {
            weight.setText(bellaLia.getMothersData().pregnancyWeight + "kg");
        } else {
            weight.setText("kg");
        }
        // An empty BMI string leaves the field blank rather than showing a unit.
        bmi.setText(TextUtils.isEmpty(data.progestationBmi) ? "" : data.progestationBmi);
        //母亲当前体重
        currentWeightTv.setText(data.momWeight + "kg");
        //建议体重
        suggestWeightTv.setText(data.suggestWeight + "kg");
        //理想体重
        wishWeightTv.setText(data.idealWeight + "kg");
        //设置胖瘦选择
        if (!TextUtils.isEmpty(data.ftLevel) && CommonUtil.isInteger(data.ftLevel))
            fatDegreeView.setFtLevel(Integer.parseInt(data.ftLevel));
        //设置是否符合体重
        switch (data.compareResult) {
            case "1":
                Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.icon_arrow_red);
                // setCompoundDrawables draws a drawable using its own bounds, so they are set to
                // the intrinsic minimum size first.
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                currentWeightTv.setCompoundDrawables(null, null, drawable1, null);
                break;
            case "-1":
                Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.icon_arrow_up_small_blue);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                currentWeightTv.setCompoundDrawables(null, null, drawable2, null);
                break;
        }
        //设置当前增长情况
        addWeight.setAngel();
        // A range such as "8.0-12.5" is split into {"8.0", "12.5"}. An empty range falls back to
        // {"0.0", "0.0"}.
        if (!TextUtils.isEmpty(data.addValueRange))
            addWeight.setRankText(data.pregnancyAddWeight, "孕期增重(kg)", data.addValueRange.split("-"));
        else
            addWeight.setRankText(data.pregnancyAddWeight, "孕期增重(kg)", new String[]{"0.0", "0.0"});
        //设置增长速度
        addWeightDeep.setAngel();
        // The same min-max handling as the weight gain gauge above, applied to the weekly gain
        // speed.
        if (!TextUtils.isEmpty(data.weightAddSpeedRange))
            addWeightDeep.setRankText(data.weightAddSpeed, "增长速度(kg/周)", data.weightAddSpeedRange.split("-"));
        else
            addWeightDeep.setRankText(data.weightAddSpeed, "增长速度(kg/周)", new String[]{"0.0", "0.0"});

    }

    @SuppressLint({"SetTextI18n", "StringFormatInvalid"})
    private void drawFetusBaseInfo(NutritionWeekInfo.NutritionWeekDetailData data) {
        // Fetus photo with the default baby head as placeholder, weight in grams and days left to
        // the due date.
        ImageUtils.loadCirclePlaceholder(this, ImageUtils.getFullUrl(data.ext1Url), R.drawable.default_babyhead, fetusImage);
        fetusWeightRandTv.setText(data.fetusWeight + "g");
        longTimeBirthTv.setText(data.edcDays + "天");
    }

    @SuppressLint("SetTextI18n")
    private void drawAbsortCalorieInfo(NutritionWeekInfo.NutritionWeekDetailData data) {
        // The calorie value is shown exactly as the server sends it, with no unit appended.
        calorie.setText(data.calorie);
    }

    /**
     * 获取最新的标准体重范围
     */
    private void getNormalWeightRange() {
        // Fetches the per-week normal weight ranges that both the weekly chart and the per-day
        // status flags are measured against.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        getRequest(ApiUrls.URL_NORMAL_WEIGHT_RANGE, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                weightRangeBean = MinoVioApplication.getInstance().getGson().fromJson(response, WeightRangeBean.class);
                // Both follow-up requests are started only after the ranges are stored, because
                // their callbacks read weightRangeBean.
                if (weightRangeBean.isResponseOk()) {
                    method_StatisticsRecords();
                    findAllByType();
                }
            }
        });
    }

    /**
     * 通过接口获取最新的胎儿正常体重范围
     */
    ArrayList<FetusWeightRange> FetusNomarlWeightRange = new ArrayList<>();

    /**
     * Fills FetusNomarlWeightRange with placeholder weeks 1 to 12, which have no range, followed
     * by one entry per item in the config string, and then fetches the fetus weights to plot
     * against it.
     */
    private void getFetusNomarlWeightRange() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("configKey", "fetusNomarlWeightRange");
        getRequest(ApiUrls.URL_FIND_CONFIG, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, "FetusNomarlWeightRange" + response);
                try {
                    // The config value arrives as a string in the "data" field of the JSON
                    // response and is parsed by hand below.
                    JSONObject dateObj = new JSONObject(response);
                    String dataStr = dateObj.getString("data");
                    if (!TextUtils.isEmpty(dataStr)) {
                        // The config value is trimmed by two characters at each end, then split on
                        // commas into week entries. Each entry then loses any trailing quote, is
                        // split on ':', and has its quotes removed, so "13":"10-20" becomes week
                        // 13 with range 10-20.
                        dataStr = dataStr.substring(2, dataStr.length() - 2);
                        String[] dataArray = dataStr.split(",");
                        // Cleared first so that the repeated calls from onResume do not stack
                        // duplicate weeks.
                        FetusNomarlWeightRange.clear();
                        // Weeks 1 to 12 get entries with a null weightRange, so the chart shows
                        // those weeks without a normal band.
                        for (int i = 1; i < 13; i++) {
                            FetusWeightRange weightRange = new FetusWeightRange();
                            weightRange.week = i;
                            FetusNomarlWeightRange.add(weightRange);
                        }
                        for (int i = 0; i < dataArray.length; i++) {
                            String curStr = dataArray[i];
                            curStr = curStr.endsWith("\"") ? curStr.substring(0, curStr.length() - 1) : curStr;
                            String[] curDataArray = curStr.split(":");
                            FetusWeightRange weightRange = new FetusWeightRange();
                            weightRange.week = Integer.parseInt(curDataArray[0].replace("\"", "").trim());
                            weightRange.weightRange = curDataArray[1].replace("\"", "").trim();
                            FetusNomarlWeightRange.add(weightRange);
                        }
                        // Started only after the range list is complete, because
                        // drawFetusWeightChartView builds one point per entry of that list.
                        getLatestDopFetusWeight();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通过接口获取最新的胎儿体重
     */
    ArrayList<MotherWeightData> fetusWeightList = new ArrayList<>();

    private void getLatestDopFetusWeight() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // fetusId is sent as an empty string.
        params.put("fetusId", "");
        getRequest(ApiUrls.URL_FIND_LATEST_DOP_FETUS, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, "UrlFindLatestDopFetus" + response);
                DopFetusWeightBean fetusWeightBean = MinoVioApplication.getInstance().getGson().fromJson(response, DopFetusWeightBean.class);
                // The chart is redrawn only for an OK response with a data list.
                if (fetusWeightBean.isResponseOk() && fetusWeightBean.data != null) {
                    drawFetusWeightChartView(fetusWeightBean.data);
                }
            }
        });
    }

    /**
     * One week of the fetal reference table. weightRange holds "min-max" and stays null for the
     * placeholder weeks.
     */
    public class FetusWeightRange {
        public int week;
        public String weightRange;
    }

    /**
     * Builds one chart point per entry in FetusNomarlWeightRange, in that order, and then hands
     * the list to the chart.
     */
    private void drawFetusWeightChartView(List<DopFetusWeightBean.DopFetusWeightData> data) {
        fetusWeightList.clear();
        for (int i = 0; i < FetusNomarlWeightRange.size(); i++) {
            MotherWeightData motherWeightData = new MotherWeightData();
            FetusWeightRange range = FetusNomarlWeightRange.get(i);
            motherWeightData.yunZhou = String.valueOf(range.week) + "周";
            // Only entries with a range get normal bounds. For "300-500" the minimum is 300 and
            // the maximum is 500.
            if (!TextUtils.isEmpty(range.weightRange)) {
                String[] strs = range.weightRange.split("-");
                motherWeightData.normalMaxValue = Float.parseFloat(strs[1]);
                motherWeightData.normalMinValue = Float.parseFloat(strs[0]);
            }
            for (int j = 0; j < data.size(); j++) {
                DopFetusWeightBean.DopFetusWeightData curTimeData = data.get(j);
                // A record's gestation "w,d" is rounded up to the next whole week when d is above
                // zero: "20,3" counts as week 21 and "20,0" as week 20. If several records land in
                // the same week, the last one in the list sets the weight.
                String[] strings = curTimeData.gestation.split(",");
                int gestation = Integer.parseInt(strings[0]);
                int gestationDays = Integer.parseInt(strings[1]);
                if (gestationDays > 0)
                    gestation++;
                if (range.week == gestation) {
                    motherWeightData.weight = Float.parseFloat(curTimeData.weight);
                }
            }

            fetusWeightList.add(motherWeightData);
        }

        // The fetal chart's y axis is fixed at 0 to 4800, whatever the data holds.
        fetusWeightChartView.setmMaxValue(4800.0f);
        fetusWeightChartView.setmMinValue(0.0f);
        fetusWeightChartView.calculateCoordinate(fetusWeightList);
    }

    /**
     * Filled by ReanderChartView and read by the delayed chart runnable.
     */
    ArrayList<MotherWeightData> motherArray = new ArrayList<>();
    /**
     * Shared formatter for "yyyy-MM-dd" day strings, used when building and matching the per-day
     * entries.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Builds one point per normal-range week. A record's gestation "w,d" becomes the string w+1
     * and is compared with the whole range gestation string: "11,4" gives "12", which matches a
     * range whose gestation is exactly "12".
     */
    private void ReanderChartView(List<MotherWeightWeekBean.WeightWeekData> actuallyMotherWeightList) {
        motherArray.clear();
        for (int i = 0; i < weightRangeBean.data.size(); i++) {
            MotherWeightData motherWeightData = new MotherWeightData();
            WeightRangeBean.WeightRange weightRange = weightRangeBean.data.get(i);
            String[] strs = weightRange.weightRange.split("-");
            motherWeightData.normalMinValue = Float.parseFloat(strs[0]);
            motherWeightData.normalMaxValue = Float.parseFloat(strs[1]);
            // The label uses only the part before the comma, so "12,0" and "12" both show as
            // "12周".
            motherWeightData.yunZhou = weightRange.gestation.split(",")[0] + "周";
            // 循环判断实际体重里面是否包含该正常范围
            if (actuallyMotherWeightList != null) {
                for (int j = 0; j < actuallyMotherWeightList.size(); j++) {
                    MotherWeightWeekBean.WeightWeekData weightData = actuallyMotherWeightList.get(j);
                    int num11 = Integer.parseInt(weightData.gestation.split(",")[0]);
                    int num12 = num11 + 1;
                    String weekStr = String.valueOf(num12);
                    if (TextUtils.equals(weekStr, weightRange.gestation))
                        motherWeightData.weight = Float.parseFloat(weightData.weight);
                }
            }

            motherArray.add(motherWeightData);
        }
        // The mother's chart y axis is fixed at 35 to 100.
        weightChartView.setmMaxValue(100.0f);
        weightChartView.setmMinValue(35.0f);
        // The coordinate calculation is posted to run 500 ms later, and it reads motherArray as it
        // stands at that moment.
        weightChartView.postDelayed(new Runnable() {
            @Override
            public void run() {
                weightChartView.calculateCoordinate(motherArray);
            }
        }, 500);

    }

    /**
     * 历史实体对象
     */
    private ArrayList<PregnancyWeightBean> targetList = new ArrayList<>();

    /**
     * 新版接口 获取历史数据
     */
    private void method_StatisticsRecords() {
        // Asks for page 1 with up to 1000 type-1 records in one call, which the per-day matching
        // below then scans.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putValue("pageSize", 1000);
        Integer one = 1;
        params.putValue("pageNo", one);
        params.putValue("type", one);
        getRequest1(ApiUrls.URL_STATISTICS_RECORDS, params, new SimpleResponseListener() {
            @Override
            public void onResponse(String url, String response) {
                List<DataBean> list;
                try {
                    // The body is parsed as a bare JSON array of DataBean. Malformed JSON yields
                    // null, and the chain below still runs.
                    list = MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ArrayList<DataBean>>() {
                    }.getType());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    list = null;
                }
                if (list != null) {
                    list = ViewHelper.normalizeList(list);
                    // 按时间正序排列
                    Collections.reverse(list);
                }
                // Filters out records from before the last period, spreads the rest over the days
                // of the pregnancy, then computes the gain and status for each day. With a null
                // list, targetList still gets one entry per day, all without weights.
                NetWeightFuWeiDataConvertChartBean(filterLastCurMenstruationAfterData(list));
                fillAllDataWithRanderView();
            }
        });
    }

    private void findAllByType() {
        String url = ApiUrls.URL_FIND_ALL_BY_TYPE;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        // The type is sent as the string "1_1".
        params.put("type", "1" + "_" + "1");
        getRequest(url, params, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, url + response);
                MotherWeightWeekBean motherWeightWeekBean = MinoVioApplication.getInstance().getGson().fromJson(response, MotherWeightWeekBean.class);
                // On success the weekly chart is rebuilt against the ranges already stored in
                // weightRangeBean.
                if (motherWeightWeekBean.isResponseOk()) {
                    ReanderChartView(motherWeightWeekBean.data);
                }
            }
        });
    }

    @SuppressLint("SimpleDateFormat")
    private List<Date> calculatorHorizontalData() {
        // 末次月经
        String mensFirstDayString = bellaLia.getMothersData().curMenstruation;
        // Returns every day from the last menstrual period to today, both included. Any failure,
        // such as a null or unparsable date, is caught and yields null.
        try {
            Date startDate = null;
            Date endDate = null;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            startDate = dateFormat.parse(mensFirstDayString); // 开始
            endDate = dateFormat.parse(CommonUtil.getCurrentDate("yyyy-MM-dd"));// 当前时间

            List<Date> dateList = dateSplit(startDate, endDate);
            return dateList;

        } catch (Exception e) {
            return null;
        }

    }

    // 传入开始的时间和 结束的时间
    private static List<Date> dateSplit(Date startTime, Date endTime)
            {

        // 用于保存 从startTime到endTime的每一天的日期
        List<Date> list = new ArrayList<Date>();

        // 保存开始时间的时间戳
        Long spi = startTime.getTime();
        // 保存结束时间的时间戳
        Long epi = endTime.getTime();
        // Whole days between the two dates, rounded. For a start on day 0 and an end on day 3,
        // count is 3 and the list holds 4 dates, both ends included. If the end is before the
        // start, count is negative and the list holds only the start date.
        Long count = Math.round((epi - spi) / (double) (24 * 60 * 60 * 1000L));

        // The start date is always the first element, even when count is zero or negative.
        list.add(startTime);
        // Stepping with Calendar.DAY_OF_MONTH moves one calendar day at a time and rolls over
        // month and year ends.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startTime);
        for (int i = 1; i <= count; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            list.add(cal.getTime());
        }

        return list;
    }

    /**
     * 判断两个日期是否是同一天
     */
    private static boolean isSameDate(Date date0, Date date1) {
        // Compares year, month and day in the default time zone and ignores the time of day.
        Calendar cal0 = Calendar.getInstance();
        cal0.setTime(date0);

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        // 判断年
        boolean flagYear = cal0.get(Calendar.YEAR) == cal1.get(Calendar.YEAR);
        // 判断月
        boolean flagMonth = cal0.get(Calendar.MONTH) == cal1.get(Calendar.MONTH);
        // 判断日
        boolean flagDay = cal0.get(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH);

        return flagYear && flagMonth && flagDay;
    }


    @SuppressLint("SimpleDateFormat")
    private void NetWeightFuWeiDataConvertChartBean(List<DataBean> actuallyMotherWeightList) {
        targetList.clear();
        List<Date> days = calculatorHorizontalData();
        // Without a usable last period date, targetList stays empty and nothing is shown in the
        // history.
        if (days == null) return;
        for (int i = 0; i < days.size(); i++) {
            PregnancyWeightBean pregnancyWeightBean = new PregnancyWeightBean();
            pregnancyWeightBean.position = i;
            int week = i / 7;
            pregnancyWeightBean.gestation = week + "," + (i % 7);
            pregnancyWeightBean.dataFormat = sdf.format(days.get(i));
            // The return ends the whole method on reaching week 40 (day 280), so the list holds at
            // most 280 entries.
            if (week >= 40) {
                return;
            } else {
                if (actuallyMotherWeightList != null) {
                    for (int j = 0; j < actuallyMotherWeightList.size(); j++) {
                        DataBean weekDataBean = actuallyMotherWeightList.get(j);
                        Date netDate = null;
                        try {
                            // A record date that cannot be parsed leaves netDate null for the
                            // comparison below.
                            netDate = sdf.parse(weekDataBean.getDateFormat());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Boolean isSame = isSameDate(days.get(i), netDate);
                        if (isSame) {
                            pregnancyWeightBean.fhrId = weekDataBean.getFhrId();
                            pregnancyWeightBean.dataFormat = weekDataBean.getDateFormat();
                            pregnancyWeightBean.weight = weekDataBean.getWeight();
                            actuallyMotherWeightList.remove(j);
                        }
                    }
                }
                targetList.add(pregnancyWeightBean);
            }
        }

    }

    /**
     * 根据最后一次月经筛选实际体重
     */
    @SuppressLint("SimpleDateFormat")
    private List<DataBean> filterLastCurMenstruationAfterData(
            List<DataBean> actuallyMotherWeightList) {

        // Keeps the records dated on or after the last menstrual period, in their input order.
        if (actuallyMotherWeightList == null) {
            return null;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            List<DataBean> resultList = new ArrayList<DataBean>();
            Date curMenstruationDate = null;
            // 需要对最后一次的月经和孕期数据进行过滤
            String curMenstruation = bellaLia.getMothersData().curMenstruation;
            try {
                // If this parse fails, curMenstruationDate stays null, and the first loop pass
                // returns the input list unfiltered.
                curMenstruationDate = sdf.parse(curMenstruation);
            } catch (ParseException e1) {
                e1.printStackTrace();
            }

            for (int i = 0; i < actuallyMotherWeightList.size(); i++) {
                Date dt = null;
                DataBean bean = actuallyMotherWeightList.get(i);
                try {
                    dt = sdf.parse(bean.getDateFormat());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (curMenstruationDate != null && dt != null) {
                    // Records dated before the last period are dropped. A record on the same day
                    // passes, because equal times are not greater.
                    if (curMenstruationDate.getTime() > dt.getTime()) {
                        // 忽略
                    } else {
                        resultList.add(bean);
                    }
                } else {
                    // As soon as either date is missing, the whole unfiltered list is returned,
                    // including any records already skipped.
                    return actuallyMotherWeightList;
                }

            }
            return resultList;
        }

    }

    /**
     * 计算每条记录的增重值和体重状态
     */
    @SuppressLint("SetTextI18n")
    private void fillAllDataWithRanderView() {
        // Skips days without a weight. For the others it looks up that week's normal range in
        // weightRangeBean, by the whole-week number used as a list index.
        for (int i = 0; i < targetList.size(); i++) {
            PregnancyWeightBean pregnancyWeightBean = targetList.get(i);
            String curTimeGestation = pregnancyWeightBean.gestation;
            String[] strings = curTimeGestation.split(",");
            // 如果体重为空则不进行比较
            if (TextUtils.isEmpty(pregnancyWeightBean.weight)) {
                continue;
            }
            int gestationDex = Integer.parseInt(strings[0]);
            String curYunZhou;
            // From week 40 on, the index is capped at 39, so weightRangeBean.data needs at least
            // 40 entries for later weeks.
            if (gestationDex >= 40) {
                curYunZhou = weightRangeBean.data.get(39).weightRange;
            } else {
                curYunZhou = weightRangeBean.data.get(gestationDex).weightRange;
            }

            String yunZhouArr[] = curYunZhou.split("-");
            // Only the first day, the last period day, is treated as the baseline with a gain of 0
            // and a normal flag. Weighed days after it are compared with the range.
            if (i == 0) {
                pregnancyWeightBean.addValue = 0;
                pregnancyWeightBean.flag = 1;
                continue;
            } else {

                float weight = Float.parseFloat(pregnancyWeightBean.weight);
                // 孕前体重
                String pregnancyWeightString = bellaLia.getMothersData().pregnancyWeight;
                // The gain is measured against the pre-pregnancy weight in the profile, which must
                // parse as a float.
                float pregnancyWeightFloat = Float.parseFloat(pregnancyWeightString);
                // 求增重幅度
                float addvalue = weight - pregnancyWeightFloat;
                pregnancyWeightBean.addValue = addvalue;
                NumberFormat formate = NumberFormat.getNumberInstance();
                formate.setMaximumFractionDigits(2);// 设置最大保留2为小数
                formate.format(addvalue);
                // 2 判断正常的范围
                // 最小值
                float minValue = Float.parseFloat(yunZhouArr[0]);
                float maxValue = Float.parseFloat(yunZhouArr[1]);
                // 正常情况判断
                if (minValue <= weight && weight <= maxValue) {
                    pregnancyWeightBean.flag = 1;
                } else if (weight > maxValue) {
                    // 偏胖
                    pregnancyWeightBean.flag = 2;
                } else if (weight < minValue) {
                    // 偏瘦
                    pregnancyWeightBean.flag = 3;
                }

            }

        }
    }
}
