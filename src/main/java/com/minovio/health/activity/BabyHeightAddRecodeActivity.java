/*
 * Records a baby height with a measurement date and posts it to the save-height endpoint. onCreate
 * wires the click listeners and a text watcher that keeps the height field in a tidy decimal form,
 * then builds a date picker that is prefilled with the current minute and ranges from 2010-01-01
 * up to now. Tapping the date opens the picker. Tapping save runs checkDate and, if both fields
 * pass, sends the token, the date cut to yyyy-MM-dd and the height text. The screen closes only
 * when the response reports success.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import binding.ActivityBabyHeightAddRecordBinding;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.DataView.CustomDatePicker;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import popup.CustomPopupWindow;

import network.RequestError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description 宝宝身高
 */
public class BabyHeightAddRecodeActivity extends BaseActivity {

    private ActivityBabyHeightAddRecordBinding mViewBinding;
    private CustomDatePicker customDatePicker1;
    CustomPopupWindow popupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ActivityBabyHeightAddRecordBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        initView();
        initDatePicker();


    }

    private boolean checkDate() {
        String dateStr = mViewBinding.selectDateText.getText().toString();
        String heightStr = mViewBinding.selectHeightText.getText().toString();
        // The "选择日期" placeholder text counts as no date.
        if (TextUtils.isEmpty(dateStr) || TextUtils.equals("选择日期", dateStr)) {
            showToast("日期不能为空");
            return false;
        } else if (TextUtils.isEmpty(heightStr)) {
            showToast("身高不能为空");
            return false;
        }
        return true;
    }

    private void initDatePicker() {

        // The current time in the picker's yyyy-MM-dd HH:mm format fills the field and is also
        // passed as the end of the picker's range.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mViewBinding.selectDateText.setText(now);
        customDatePicker1 = new CustomDatePicker(this, new CustomDatePicker.DatePickerCallback() {
            @Override
            public void onSelected(String string) {
                mViewBinding.selectDateText.setText(string);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker1.setPreciseTimeEnabled(false);
        customDatePicker1.setLoopEnabled(true);

    }


    private void initView() {
        setCommonBackListener(mViewBinding.title.backButton);
        mViewBinding.title.titleText.setText("身高记录");
        mViewBinding.selectDateText.setOnClickListener(this);
        mViewBinding.selectHeightText.setOnClickListener(this);
        mViewBinding.saveText.setOnClickListener(this);
        mViewBinding.selectHeightText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 小数点后最多保留两位
                if (s.toString().contains(".")) {
                    // Digits after the point are counted as length - 1 - index of the dot, and
                    // more than two are cut off; for example, "12.345" has 3 and becomes "12.34"
                    // with the cursor at the end. Each setText re-enters this watcher with the
                    // corrected text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mViewBinding.selectHeightText.setText(s);
                        mViewBinding.selectHeightText.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mViewBinding.selectHeightText.setText(s);
                    mViewBinding.selectHeightText.setSelection(2);
                }

                // A leading zero may only be followed by a dot; for example, "05" is cut back to
                // "0", while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mViewBinding.selectHeightText.setText(s.subSequence(0, 1));
                        mViewBinding.selectHeightText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
    }


    private void saveWeightValue() {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        String time = mViewBinding.selectDateText.getText().toString();
        // The picker's date-and-time text is reduced to its date part before sending.
        params.put("measuredTime", CommonUtil.ExchangeTimeformat(time, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));
        params.put("height", mViewBinding.selectHeightText.getText().toString());
        postRequest(ApiUrls.SAVE_BABY_HEIGHT_URL, params, new HttpUtil.HttpCallback() {

            @Override
            public void onResponse(String arg0, String arg1) {
                Log.v("SaveBabyHeight", arg1);
                // The result is parsed with the application's shared Gson; any other response
                // keeps the screen open.
                BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(arg1, BaseResultInfo.class);
                if (result.isResponseOk()) {
                    BabyHeightAddRecodeActivity.this.finish();
                }
            }

            @Override
            public void onErrorResponse(String arg0, RequestError arg1) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.selectDateText) {
            customDatePicker1.show(mViewBinding.selectDateText.getText().toString());
        } else if (v == mViewBinding.saveText) {
            // The request is sent only when checkDate finds both the date and the height filled.
            if (checkDate())
                saveWeightValue();
        }
    }

}
