/*
 * Edits one record for a fetus holding three milestones, each a date plus a note: the "mom" row
 * (one), the "fhb" row (two) and the "quickening" row (three). On creation it wires the views,
 * sets all three dates to the current time and builds a date picker for each row. It then fetches
 * any existing record, and fillSweetTime overwrites those defaults and remembers the record id.
 * Save checks all six values, then posts them together with the record id when one is known. It
 * finishes the screen on success.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.SugartTimeBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DataView.CustomDatePicker;
import com.minovio.health.widget.ScrollEditText;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SugartimeActivity extends BaseActivity {
    /**
     * Views are looked up by id in initView, so they are null until it runs; each numbered date
     * view and edit box belongs to the matching numbered row.
     */
    TextView save, title, choiceDateTv, choiceThreeDateTv, choiceTwoDateTv;
    ImageView mBack;
    LinearLayout mTimeOneLL, mTimeTwoLL, mTimeThreeLL;
    ScrollEditText oneEditText, twoEditText, threeEditText;
    private String TAG = "Sugartime";
    String fetusId;
    /**
     * One picker per row; each callback writes the chosen date string back into its own row's date
     * view only.
     */
    private CustomDatePicker customDatePicker1, customDatePicker2, customDatePicker3;
    //甜蜜时刻的记录id
    private String sweetTimeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugartime);
        setStatusBar(Color.WHITE);
        fetusId = getIntent().getStringExtra(AppConstants.keyFetusId);
        // initView runs first so the views exist and already show the current-time defaults; the
        // fetched record can then overwrite them.
        initView();
        findMyDopSweetTime();
    }

    private void findMyDopSweetTime() {
        RequestParams param = new RequestParams();
        param.add("token", CommonUtil.getToken());
        param.add("fetusId", fetusId);
        // A network error or a non-ok response changes nothing, so the defaults stay and
        // sweetTimeId stays null; a later save is then sent without a record id.
        getRequest(ApiUrls.SWEET_TIME_FIND, param, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v(TAG, tag + response);
                SugartTimeBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, SugartTimeBean.class);
                // The record is applied only when the response is ok and carries data, so a reply
                // without data keeps the current-time defaults.
                if (bean.isResponseOk() && bean.data != null) {
                    fillSweetTime(bean.data);
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {

            }
        });
    }

    /**
     * Storing sweetTimeId here is what makes saveOrUpdata include the id; the pairs map as mom to
     * row one, fhb to row two and quickening to row three.
     */
    private void fillSweetTime(SugartTimeBean.SugartTimeData sweetTimeData) {
        sweetTimeId = sweetTimeData.sweetTimeId;
        choiceDateTv.setText(sweetTimeData.momTime);
        oneEditText.setText(sweetTimeData.momContent);
        twoEditText.setText(sweetTimeData.fhbContent);
        choiceTwoDateTv.setText(sweetTimeData.fhbTime);
        choiceThreeDateTv.setText(sweetTimeData.quickeningTime);
        threeEditText.setText(sweetTimeData.quickeningContent);
    }

    private void initDatePicker() {
        // nowDate is both the initial text of every date view and the upper bound of every picker,
        // so dates run from "2010-01-01 00:00" up to the moment the screen was built.
        String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        choiceDateTv.setText(nowDate);
        choiceTwoDateTv.setText(nowDate);
        choiceThreeDateTv.setText(nowDate);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.DatePickerCallback() {
            @Override
            public void onDateSelected(String dateStr) {
                choiceDateTv.setText(dateStr);
            }
        }, "2010-01-01 00:00", nowDate);
        customDatePicker1.setShowTime(false);
        customDatePicker1.setLoop(true);
        customDatePicker2 = new CustomDatePicker(this, new CustomDatePicker.DatePickerCallback() {
            @Override
            public void onDateSelected(String dateStr) {
                choiceTwoDateTv.setText(dateStr);
            }
        }, "2010-01-01 00:00", nowDate);
        customDatePicker2.setShowTime(false);
        customDatePicker2.setLoop(true);
        customDatePicker3 = new CustomDatePicker(this, new CustomDatePicker.DatePickerCallback() {
            @Override
            public void onDateSelected(String dateStr) {
                choiceThreeDateTv.setText(dateStr);
            }
        }, "2010-01-01 00:00", nowDate);
        customDatePicker3.setShowTime(false);
        customDatePicker3.setLoop(true);
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.leftImage);
        title = (TextView) findViewById(R.id.tv_title);
        save = (TextView) findViewById(R.id.tv_submit);
        choiceDateTv = (TextView) findViewById(R.id.choiceDateTv);
        choiceTwoDateTv = (TextView) findViewById(R.id.choiceTwoDateTv);
        choiceThreeDateTv = (TextView) findViewById(R.id.choiceThreeDateTv);
        oneEditText = (ScrollEditText) findViewById(R.id.oneEditText);
        twoEditText = (ScrollEditText) findViewById(R.id.twoEditText);
        threeEditText = (ScrollEditText) findViewById(R.id.threeEditText);
        mTimeOneLL = (LinearLayout) findViewById(R.id.timeOne);
        mTimeTwoLL = (LinearLayout) findViewById(R.id.timeTwo);
        mTimeThreeLL = (LinearLayout) findViewById(R.id.timeThree);
        setCommonBackListener(mBack);
        title.setText("甜蜜时刻");
        choiceDateTv.setOnClickListener(this);
        choiceTwoDateTv.setOnClickListener(this);
        choiceThreeDateTv.setOnClickListener(this);
        save.setVisibility(View.VISIBLE);
        save.setText("保存");
        save.setOnClickListener(this);
        mTimeOneLL.setOnClickListener(this);
        mTimeTwoLL.setOnClickListener(this);
        mTimeThreeLL.setOnClickListener(this);

        initDatePicker();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.choiceDateTv:
                // Each picker opens at its view's current text: the default time, the fetched
                // date, or the last date picked.
                customDatePicker1.show(choiceDateTv.getText().toString());
                break;
            // Tapping a row container moves focus to that row's edit box and clicks it, so the
            // whole row behaves as the input.
            case R.id.timeOne:
                oneEditText.requestFocus();
                oneEditText.performClick();
                break;
            case R.id.timeThree:
                threeEditText.requestFocus();
                threeEditText.performClick();
                break;
            case R.id.timeTwo:
                twoEditText.requestFocus();
                twoEditText.performClick();
                break;
            case R.id.choiceThreeDateTv:
                customDatePicker3.show(choiceThreeDateTv.getText().toString());
                break;
            case R.id.choiceTwoDateTv:
                customDatePicker2.show(choiceTwoDateTv.getText().toString());
                break;
            case R.id.tv_submit:
                // Save is sent only when every field passes; checkParams has already shown a toast
                // naming the first missing value.
                if(!checkParams()) return;
                saveOrUpdata();
                break;
        }
    }

    /**
     * Checks notes first (three, two, one) and then dates in the same order, and returns at the
     * first failure so only one toast appears. Notes are trimmed, so text of only spaces counts as
     * empty. A date counts as missing when it is empty or still shows the placeholder "选择日期".
     */
    private boolean checkParams() {
        String threeEditTxt = threeEditText.getText().toString().trim();
        String twoEditTxt = twoEditText.getText().toString().trim();
        String oneEditTxt = oneEditText.getText().toString().trim();
        String quickeningDate = choiceThreeDateTv.getText().toString();
        String fhbDate = choiceTwoDateTv.getText().toString();
        String momDate = choiceDateTv.getText().toString();
        if (TextUtils.isEmpty(threeEditTxt)) {
            showToast("第一胎动时想说的话不能为空");
            return false;
        }
        if (TextUtils.isEmpty(twoEditTxt)) {
            showToast("第一次听到胎心音时想说的话不能为空");
            return false;
        }
        if (TextUtils.isEmpty(oneEditTxt)) {
            showToast("第一次听医生说要当妈妈的时候想说的话不能为空");
            return false;
        }
        if (TextUtils.isEmpty(quickeningDate) || TextUtils.equals("选择日期", quickeningDate)) {
            showToast("第一胎动时的日期不能为空");
            return false;
        }
        if (TextUtils.isEmpty(fhbDate) || TextUtils.equals("选择日期", fhbDate)) {
            showToast("第一次听到胎心音时的日期");
            return false;
        }
        if (TextUtils.isEmpty(momDate) || TextUtils.equals("选择日期", momDate)) {
            showToast("第一次听医生说要当妈妈的日期不能为空");
            return false;
        }
        return true;
    }

    /**
     * Reads the same six values as checkParams; notes are trimmed and dates are sent exactly as
     * displayed.
     */
    public void saveOrUpdata() {
        String threeEditText1 = threeEditText.getText().toString().trim();
        String twoEditText2 = twoEditText.getText().toString().trim();
        String oneEditText3 = oneEditText.getText().toString().trim();
        String quickeningDate = choiceThreeDateTv.getText().toString();
        String fhbDate = choiceTwoDateTv.getText().toString();
        String momDate = choiceDateTv.getText().toString();
        RequestParams param = new RequestParams();
        param.add("token", CommonUtil.getToken());
        param.add("fetusId", fetusId);
        param.add("quickeningContent", threeEditText1);
        param.add("quickeningTime", quickeningDate);
        param.add("fhbContent", twoEditText2);
        param.add("fhbTime", fhbDate);
        param.add("momContent", oneEditText3);
        param.add("momTime", momDate);
        // The record id is added only when the earlier fetch supplied one; otherwise the post
        // carries no sweetTimeId.
        if (!TextUtils.isEmpty(sweetTimeId)) {
            param.add("sweetTimeId", sweetTimeId);
        }
        postRequest(ApiUrls.SWEET_TIME_SAVE, param, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                Log.v(TAG, tag + response);
                BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                // Only an ok response closes the screen; a non-ok response or a network error
                // shows the failure toast and keeps the screen open with the entered text.
                if (baseResultInfo.isResponseOk()) {
                    showToast("保存成功");
                    finish();
                } else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                showToast("保存失败");
            }
        });

    }

}
