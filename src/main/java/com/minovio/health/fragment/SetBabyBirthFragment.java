/*
 * Lets the user pick a baby's birth date and sex and save them. refresh binds the views and loads
 * the date format string, which initWeight and the picker callbacks then use. initWeight fills in
 * today's date and opens the date picker straight away. The right button saves the choices. With a
 * token they are posted to the server, then the mother's profile is reloaded and cached. Without a
 * token, birthday, state "2" and gender are only written to SharedPrefUtils.
 */
package com.minovio.health.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.widget.basetools.RefreshFragment2;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener2;
import com.minovio.health.widget.basetools.dialogs.PickerDialogFragment;

import network.ApiUrls;
import network.HttpUtil;
import network.SimpleResponseListener;

import app.request.RequestParams;

import logging.Logger2;

import java.util.Calendar;

public class SetBabyBirthFragment extends RefreshFragment2 implements CompoundButton.OnCheckedChangeListener {
    RadioButton setBabybirthRb1;
    RadioButton setBabybirthRb2;
    RadioGroup setBabybirthRg;
    TextView setBabybirthTv;
    String setBabybirthday_;
    /**
     * "1" by default; the first radio button sets "1" and the second "2", and the value stays
     * until another button is checked.
     */
    private String babySex = "1";

    @Override
    public void initWeight() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1, and month and day are zero-padded. For
        // example, March 5 gives month 2+1=3, shown as "03", and day "05", placed into the
        // year_month_day_ format.
        setBabybirthTv.setText(String.format(setBabybirthday_, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1)
                        : calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE) < 10
                        ? "0" + calendar.get(Calendar.DATE)
                        : calendar.get(Calendar.DATE)));
        Bundle bundle = new Bundle();
        bundle.putString(getString(R.string.pickerDialogTitle), "设置出生日期");
        PickerDialogFragment.newInstance(mActivity, PickerDialogFragment.PickerType.YearMonthDayBefore
                , bundle, new CommonCompleteListener2() {
                    @Override
                    public void onCommonComplete(int flag, String... params) {
                        // Only flag 2 updates the date; the picker's strings go into the format as
                        // given, with no padding here.
                        if (flag == 2) {
                            setBabybirthTv.setText(String.format(setBabybirthday_,
                                    params[0], params[1], params[2]));

                        }
                    }
                }).showDialog();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_baby_birth_information;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.setBabybirthRb1:
                if (isChecked) {
                    babySex = "1";
                }
                break;
            case R.id.setBabybirthRb2:
                if (isChecked) {
                    babySex = "2";
                }
                break;
        }
    }

    /**
     * The birthday is sent as the TextView's text, so the server gets whatever format
     * year_month_day_ produced.
     */
    private void method_BabyDataSaveOrUpdate() {
        RequestParams params = new RequestParams();
        params.put("token", getToken()).put("birthday",
                setBabybirthTv.getText().toString()).put("gender", babySex);
        Logger2.log(params);
        postRequest1(
                ApiUrls.BABY_INFO_SAVE,
                params, new SimpleResponseListener() {
                    @Override
                    public void onResponse(String url, final String response) {
                        Logger2.log(url);
                        // Reload the mother's profile after saving the baby's birth data
                        HttpUtil.getWithDefaultParams(ApiUrls.getBellaLiaUrl(),
                                new RequestParams().put("token", CommonUtil.getToken()), mActivity,
                                new SimpleResponseListener() {

                            @Override
                            public void onResponse(String url, String response) {

                                DialogHelper.dismissProgressDialog();
                                // A null or literal "null" body shows a maintenance toast. Gson
                                // then yields a null result, which the check below skips without a
                                // further toast.
                                if (response == null || "null".equals(response)) {
                                    showToast("服务器正在维护,请稍候....");
                                }
                                Gson gson = MinoVioApplication.getInstance().getGson();
                                MothersResultInfo result = gson.fromJson(response,
                                        MothersResultInfo.class);
                                // On success, anttime is computed from the EDC. Section and
                                // birthday go to both ConfigCache and SharedPrefUtils, while
                                // gender goes only to ConfigCache.
                                if (result != null && result.getMothersData() != null && result.isResponseOk()) {
                                    SpHelper.putString(mActivity, "anttime", CommonUtil.calculatePreDate(result.getMothersData().getEdc()));
                                    ConfigCache.putObject("preg_week", result.getMothersData().getGestation());
                                    CommonUtil.setUserInfo(result);
                                    ConfigCache.putObject("key_babe_state", result.getMothersData().section);
                                    SharedPrefUtils.putValue(mActivity, "key_babe_state", result.getMothersData().section);
                                    ConfigCache.putObject("key_brith", result.getMothersData().birthday);
                                    SharedPrefUtils.putValue(mActivity, "key_brith", result.getMothersData().birthday);
                                    ConfigCache.putObject("key_gender", result.getMothersData().gender);
                                    CommonUtil.saveCacheBellaLia(result);
                                } else {
                                    DialogHelper.dismissProgressDialog();
                                    if (result != null) {
                                        showToast(result.getMessage());
                                    }
                                }
                            }
                        });
                    }

                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setBabybirthTv:
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.pickerDialogTitle), "设置出生日期");
                PickerDialogFragment.newInstance(mActivity, PickerDialogFragment.PickerType.YearMonthDayBefore
                        , bundle, new CommonCompleteListener2() {
                            @Override
                            public void onCommonComplete(int flag, String... params) {
                                if (flag == 2)
                                    setBabybirthTv.setText(String.format(setBabybirthday_,
                                            params[0], params[1], params[2]));
                            }
                        }).showDialog();
                break;
            case R.id.rightBtn: {
                // Without a token nothing is sent; the choices are kept locally, with baby state
                // fixed to "2".
                if (CommonUtil.getToken() != null) {
                    method_BabyDataSaveOrUpdate();
                } else {
                    SharedPrefUtils.putValue(mActivity, "key_brith", setBabybirthTv.getText().toString());
                    SharedPrefUtils.putValue(mActivity, "key_babe_state", "2");
                    SharedPrefUtils.putValue(mActivity, "key_gender", babySex);
                }
            }
            break;
        }
    }

    @Override
    public void refresh(View view) {
        setBabybirthRb1 = (RadioButton) view.findViewById(R.id.setBabybirthRb1);
        setBabybirthRb2 = (RadioButton) view.findViewById(R.id.setBabybirthRb2);
        setBabybirthRg = (RadioGroup) view.findViewById(R.id.setBabybirthRg);
        setBabybirthTv = (TextView) view.findViewById(R.id.setBabybirthTv);
        setBabybirthday_ = this.getString(R.string.year_month_day_);
        setBabybirthRb1.setOnCheckedChangeListener(this);
        setBabybirthRb2.setOnCheckedChangeListener(this);
    }
}
