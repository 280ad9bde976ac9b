/*
 * Collects pre-pregnancy height and weight, current weight and the due date, then runs a chain of
 * server calls that ends by opening a nutrition report. After the user confirms, setuserInfo saves
 * the profile and addDateWeight logs today's weight. setPregTime then saves the due date through
 * mCallBack, which refetches the mother profile through mBellaLiaCallback. That callback counts
 * days since the last period, getShapingbyWeek fetches growth data for that day, and
 * startAnalyzeData requests the analysis and opens PregrentWeekReportActivity. Each step starts
 * only from the previous step's success callback, and bellaLia is read and replaced along the way.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velraria.util.NoticeDialog;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BabyGrwthInfo;
import com.minovio.health.protocol.model.GoboNutritionWeekInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.Date;

import json.JsonParser;

/**
 * 营养分析生成页面
 */

public class PregnancyNutritionActivity extends BaseActivity {
    /**
     * Log tag used by addDateWeight for the weight-log response.
     */
    private String TAG = "Nutrition";
    @ViewBindHelper.ViewID(R.id.leftImage)
    ImageView mBack;
    @ViewBindHelper.ViewID(R.id.tv_title)
    TextView mTitle;
    @ViewBindHelper.ViewID(R.id.height)
    EditText mHeightET;
    @ViewBindHelper.ViewID(R.id.currentWeight)
    EditText mCurrentWeightET;
    @ViewBindHelper.ViewID(R.id.weight)
    EditText mWeightET;
    @ViewBindHelper.ViewID(R.id.setYuCanQi)
    TextView mYuCanQi;
    @ViewBindHelper.ViewID(R.id.beginAnalyzeTv)
    TextView beginAnalyzeTv;
    @ViewBindHelper.ViewID(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Cached mother profile, reloaded in onResume and replaced with the server copy in
     * mBellaLiaCallback; setuserInfo, startAnalyzeData and setPregTime dereference it without
     * further null checks.
     */
    MothersResultInfo bellaLia;
    /**
     * Form values as plain strings; checkData refills them from the edit texts before anything is
     * sent, so the values set in onResume only matter as prefill.
     */
    String height = "";
    String currentWeight = "";
    String weight = "";
    /**
     * Last date chosen in the picker, held in the tagFormat pattern.
     */
    private String pickedDate;
    /**
     * Pattern shared by the due-date label and the 280-day check, so both arguments of intervalDay
     * use the same format.
     */
    String tagFormat = "yyyy年MM月dd日";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy_nutrition);
        // The white status bar is applied only on versions above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(Color.WHITE);
        }
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the profile on every resume picks up changes made on other screens before the
        // form is prefilled.
        bellaLia = CommonUtil.getUserInfo();
        if (bellaLia != null) {
            // Server fields can hold the literal text "null", so both empty and "null" values
            // leave the edit text as it was.
            if(!TextUtils.isEmpty(bellaLia.getMothersData().pregnancyWeight)&&!TextUtils.equals("null",bellaLia.getMothersData().pregnancyWeight)) {
                weight = bellaLia.getMothersData().pregnancyWeight;
                mWeightET.setText(bellaLia.getMothersData().pregnancyWeight);
            }
            if(!TextUtils.isEmpty(bellaLia.getMothersData().pregnancyHeight)&&!TextUtils.equals("null",bellaLia.getMothersData().pregnancyHeight)) {
                height = bellaLia.getMothersData().pregnancyHeight;
                mHeightET.setText(bellaLia.getMothersData().pregnancyHeight);
            }
            if(!TextUtils.isEmpty(bellaLia.getMothersData().weight)&&!TextUtils.equals("null",bellaLia.getMothersData().weight)) {
                currentWeight = bellaLia.getMothersData().weight;
                mCurrentWeightET.setText(bellaLia.getMothersData().weight);
            }
            if(!TextUtils.isEmpty(bellaLia.getMothersData().getEdc())&&!TextUtils.equals("null",bellaLia.getMothersData().getEdc())){
                // The stored due date goes through calculatePreDate before display; setPregTime
                // later parses this label text with the yyyy年MM月dd日 pattern.
                String pregTime = CommonUtil.calculatePreDate(bellaLia.getMothersData().getEdc());
                mYuCanQi.setText(pregTime);
            }
        }

    }

    private void initEvent() {
        beginAnalyzeTv.setOnClickListener(this);
        mYuCanQi.setOnClickListener(this);
    }

    private void initView() {
        setCommonBackListener(mBack);
        mTitle.setText("孕期营养");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.beginAnalyzeTv:
                // Nothing happens until onResume has found cached user info, because every later
                // step reads bellaLia.
                if (bellaLia == null)
                    return;
                // checkData also copies all four fields into the string members and shows a toast
                // naming the first empty one.
                if (!checkData())
                    return;
                weight = mWeightET.getText().toString();
                height = mHeightET.getText().toString();
                NoticeDialog setDialog = new NoticeDialog(this).setTitle("温馨提示").setMessage("请确认当前体重是否正确");
                setDialog.setOnClickAlertListener(new NoticeDialog.OnClickAlertListener() {
                    @Override
                    public void cancle(androidx.appcompat.app.AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void enter(androidx.appcompat.app.AlertDialog dialog) {
                        // Confirming starts the save chain, using the mother's name from the
                        // cached profile.
                        setuserInfo(bellaLia.getMothersData().getMotherName(), weight, height);
                    }
                });
                setDialog.show();
                break;

            case R.id.setYuCanQi:
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "设置预产期");
                bundle.putInt(getString(R.string.gravity), Gravity.BOTTOM);
                // Only result code 2 is handled; its args carry year, month and day in that order.
                PickerDialogFragment.newInstance(this, PickerDialogFragment.PickerType.YearMonthDayAfter3, bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int reqCode, String... args) {
                        switch (reqCode) {
                            case 2:
                                // The year, month and day are formatted with the year_month_day_
                                // resource, which parseStr reads as yyyy-MM-dd, and then
                                // re-expressed in the label's yyyy年MM月dd日 pattern.
                                pickedDate = String.format(getString(R.string.year_month_day_), args[0], args[1], args[2]);
                                pickedDate = DateFormatTool.parseStr(pickedDate, "yyyy-MM-dd",
                                        "yyyy年MM月dd日");
                                // Accepts a due date at most 280 days after today: an interval of
                                // 280 passes, while 281 shows a toast and leaves the label
                                // unchanged.
                                if(DateFormatTool.intervalDay(DateFormatTool.longtimeToFromatStr(System.currentTimeMillis(), tagFormat),pickedDate,tagFormat)<281){
                                    mYuCanQi.setText(pickedDate);
                                }else{
                                    showToast("预产期不得超过280天");
                                }
                                break;

                        }
                    }
                }).showDialog();
                break;

        }

    }

    /**
     * Checks height, current weight, pre-pregnancy weight and due date in that order; only
     * emptiness is tested, not whether the text is a number.
     */
    private boolean checkData() {
        String time = mYuCanQi.getText().toString();
        height = mHeightET.getText().toString();
        currentWeight = mCurrentWeightET.getText().toString();
        weight = mWeightET.getText().toString();
        if (TextUtils.isEmpty(height)) {
            showToast("身高不能为空");
            return false;
        } else if (TextUtils.isEmpty(currentWeight)) {
            showToast("当前体重不能为空");
            return false;
        } else if (TextUtils.isEmpty(weight)) {
            showToast("孕前体重不能为空");
            return false;
        } else if (TextUtils.isEmpty(time)) {
            showToast("预产期不能为空");
            return false;
        }
        return true;
    }

    /**
     * Sends both pregnancy values plus the current weight read straight from its edit text.
     */
    private void setuserInfo(final String name, final String pregWeight, final String height) {
        final RequestParams params = new RequestParams();
        params.put("motherName", name);
        params.put("token", getToken());
        params.put("pregnancyWeight", pregWeight);
        params.put("pregnancyHeight", height);
        params.put("weight", mCurrentWeightET.getText().toString());

        postRequest1(ApiUrls.SAVE_USER_INFO_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                // The response body is not inspected: the cached profile takes the submitted
                // values and is stored, then today's weight is logged, which continues the chain.
                bellaLia.getMothersData().pregnancyHeight = height;
                bellaLia.getMothersData().pregnancyWeight = pregWeight;
                CommonUtil.setUserInfo(bellaLia);
                currentWeight = mCurrentWeightET.getText().toString();
                addDateWeight(CommonUtil.getCurrentDate("yyyy-MM-dd"), currentWeight);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // An error only shows its message, and the chain stops here.
                if (error != null) {
                    showToast(error.getMessage());
                }
            }
        });
    }

    /**
     * Handles the reply to the due-date save sent by setPregTime.
     */
    private final HttpUtil.ResultCallback mCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            try {
                Log.e("response", response);
                ResultInfo info = new JsonParser(response).parse(ResultInfo.class);
                if (info.isResponseOk()) {
                    // On success the profile is fetched again only when a token exists; without
                    // one nothing further happens.
                    if (CommonUtil.getToken() != null)
                        getRequest(ApiUrls.getBellaLiaUrl(), new RequestParams().put("token", CommonUtil.getToken()), mBellaLiaCallback);
                } else {
                    // Failure paths close the progress dialog because no later step will do it.
                    showToast(R.string.prompt_save_fail);
                    DialogHelper.dismissProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogHelper.dismissProgressDialog();
            }
        }


        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());
            DialogHelper.dismissProgressDialog();
        }

    };


    /**
     * Receives the refreshed profile; on success it caches the due date under two keys and the
     * gestation and section in several stores, then starts the growth lookup.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            try {
                MothersResultInfo info = getGson().fromJson(response, MothersResultInfo.class);
                if (info.getMothersData() != null && info.isResponseOk()) {
                    SpHelper.putString(PregnancyNutritionActivity.this, "anttime", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                    SpHelper.putString(PregnancyNutritionActivity.this, "edc", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                    CommonUtil.setUserInfo(info);
                    ConfigCache.putObject("preg_week",info.getMothersData().getGestation());
                    SharedPrefUtils.putValue(PregnancyNutritionActivity.this, "key_babe_state", info.getMothersData().section);
                    ConfigCache.putObject("key_babe_state",info.getMothersData().section);
                    // Replacing bellaLia here makes startAnalyzeData read the server's sectionId
                    // and edc rather than the older copy.
                    bellaLia = info;
                    // The day count since the last period becomes the path suffix for the growth
                    // lookup.
                    getShapingbyWeek(calculatorHorizontalData());
                } else {
                    PregnancyNutritionActivity.this.showToast("获取孕妇档案信息失败,预产期修改失败!");
                    DialogHelper.dismissProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogHelper.dismissProgressDialog();
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            PregnancyNutritionActivity.this.showToast("获取孕妇档案信息失败,预产期修改失败!");
            DialogHelper.dismissProgressDialog();
        }

    };

    @SuppressLint("SimpleDateFormat")
    private int calculatorHorizontalData() {
        String carDateStr = bellaLia.getMothersData().curMenstruation;
        int hoizontal = 0;
        try {

            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
            Date zxstime = dfs.parse(carDateStr);
            Date curDate = dfs.parse(CommonUtil.getCurrentDate("yyyy-MM-dd"));
            hoizontal = dateSplit(zxstime, curDate);

        } catch (Exception e) {
            hoizontal = 0;
        }
        return hoizontal;
    }

    private void getShapingbyWeek(int curDay) {
        // curDay is appended directly to the URL, so day 45 requests SHAPING_BY_WEEK_URL followed
        // by 45.
        getRequest1(ApiUrls.SHAPING_BY_WEEK_URL + curDay, new RequestParams().put("token", CommonUtil.getToken()), new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                BabyGrwthInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BabyGrwthInfo.class);
                // A null parse result ends the chain without any message.
                if (info != null) {
                    startAnalyzeData(info);
                }

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
                DialogHelper.dismissProgressDialog();
            }
        });
    }

    /**
     * Whole days between two dates: the millisecond gap is divided by 86,400,000 and truncated, so
     * 2 days 23 hours gives 2, and a reversed pair gives a negative count.
     */
    private static int dateSplit(Date minDate, Date maxDate) {
        long daySpace = Long.valueOf(maxDate.getTime() - minDate.getTime());
        return (int) (daySpace / (1000 * 60 * 60 * 24));
    }

    private void startAnalyzeData(BabyGrwthInfo info) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("sectionId", bellaLia.getMothersData().sectionId);
        // A weight text containing g loses its last character, so 350g is sent as 350; other text
        // is sent unchanged.
        if (info.getStr3().contains("g")) {
            params.put("fetusWeight", info.getStr3().substring(0, info.getStr3().length() - 1));
        } else {
            params.put("fetusWeight", info.getStr3());
        }

        params.put("edcDays", bellaLia.getMothersData().getEdc());
        params.put("ext1", info.attachment.getAttachmentId());
        getRequest(ApiUrls.NUTRITION_ANALYZE_URL, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v("link", response);
                GoboNutritionWeekInfo mInfo = MinoVioApplication.getInstance().getGson().fromJson(response, GoboNutritionWeekInfo.class);
                // Only a successful reply opens the report, passing the new report id and
                // finishing this screen so that back skips the form.
                if (mInfo.isResponseOk()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mInfo.data.nutritionReportId);
                    launchActivity(PregrentWeekReportActivity.class, bundle);
                    finish();
                }
            }


            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
                DialogHelper.dismissProgressDialog();
            }
        });

    }

    /**
     * Logs the weight for the given date with gestation as week,day: 45 gestation days gives 45/7
     * = 6 and 45%7 = 3, so "6,3".
     */
    public void addDateWeight(String date, String weight) {
        int daysTotal = CommonUtil.getUserGestationDayNum();
        String gestation = daysTotal / 7 + "," + daysTotal % 7;
        String DailyVisits = ApiUrls.ADD_DATE_WEIGHT_URL;
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("dateFormat", date);
        params.put("weight", weight);
        params.put("gestation", gestation);
        getRequest(DailyVisits, params, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                // A reply here moves the chain on to saving the due date.
                setPregTime();
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    showToast(error.getMessage());
                DialogHelper.dismissProgressDialog();
            }
        });
    }


    private void setPregTime() {
        // The label text is converted back to yyyy-MM-dd and kept in app preferences before the
        // save request is sent.
        String edc = DateFormatTool.parseStr(mYuCanQi.getText().toString(), "yyyy年MM月dd日", "yyyy-MM-dd");
        SpHelper.putStringAppDefault("key_edc_date", edc);
        postRequest(ApiUrls.SAVE_PREG_TIME_URL, new RequestParams()
                        .put("edc", edc)
                        .put("token", CommonUtil.getToken())
                        .put("sectionId", bellaLia.getMothersData().sectionId),
                mCallBack);
    }
}
