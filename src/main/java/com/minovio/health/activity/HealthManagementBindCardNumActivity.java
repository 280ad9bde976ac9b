/*
 * Binds a visit card number to the user's pregnancy record. On open, putCardNumData copies the
 * name and ID number from the cached record into the form, and the check is submitted at once if
 * all three fields are already filled; otherwise the confirm button runs checkData and then
 * processData. processData posts the card check and remembers the typed values. If the check
 * passes at both status levels, checkCardcallback has saveCardNumInfo post and cache those values,
 * then refetches the mother record to refresh cached data before finishing. The progress dialog
 * opened by processData is dismissed on each response or error of the check.
 */
package com.minovio.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.bean.PreFilingNewInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.ConfigCache;

import app.binding.BindCardNumBinding;

import app.download.LogUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

public class HealthManagementBindCardNumActivity extends BaseActivity {
    private BindCardNumBinding mViewBinding;
    /**
     * Hospital id from the login info; sent with the check only when not null and not empty.
     */
    private String hId;
    // The card, name and ID typed, saved once the server's card check passes.
    private Long checkedIc;
    private String checkedName, checkedIdentity;
    private String pageName = HealthManagementBindCardNumActivity.class.getName();

    /**
     * Fields are checked in order card, name, ID, and only the first empty one produces a toast.
     */
    private boolean checkData() {
        if (TextUtils.isEmpty(mViewBinding.etCardNum.getText())) {
            ToastHelper2.showString(this, "输入就诊卡号不能为空");
            return false;
        } else if (TextUtils.isEmpty(mViewBinding.etName.getText())) {
            ToastHelper2.showString(this, "输入就诊姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(mViewBinding.etIdentity.getText())) {
            ToastHelper2.showString(this, "输入就证件号不能为空");
            return false;
        }
        return true;
    }

    /**
     * Never fills the card number; only the name and ID fields come from the cached record.
     */
    private void putCardNumData() {

        String fullName;
        String identity;
        //如果 token 存在 就 填入孕妇档案中的姓名和证件号
        if (getToken() != null) {
            if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
                identity = CommonUtil.getUserInfo().getMothersData().getIdentity();
                // The value is stored in preferences before the null checks below, so a missing
                // value is written as well.
                SpHelper.putString(this, "identity", identity);
                //姓名
                fullName = CommonUtil.getUserInfo().getMothersData().getMotherName();
                SpHelper.putString(this, "fullName", fullName);
                // The literal text "null" is treated like a missing value, so it never appears in
                // a field.
                if (fullName != null && !"null".equals(fullName)) {
                    mViewBinding.etName.setText(fullName);
                }
                if (identity != null && !"null".equals(identity)) {
                    mViewBinding.etIdentity.setText(identity);
                }
            } else {
                // Shown only when a token exists but no cached mother record is available.
                ToastHelper2.showString(this, "亲，孕妇档案信息未成功获取，请联系客服!");
            }
        }

    }

    /**
     * Each value is added only when present and not the text "null"; the card goes as a long under
     * "ic", and the ID under "remoteUser.remoteExtUser.idCard".
     */
    private void saveCardNumInfo(Long ic, String motherName, String identity) {
        RequestParams params = new RequestParams().put("token", getToken());
        if (motherName != null && !"null".equals(motherName)) params.put("motherName", motherName);
        if (ic != null && !"null".equals(ic + ""))
            params.putLong("ic", ic);
        if (identity != null && !"null".equals(identity))
            params.put("remoteUser.remoteExtUser.idCard", identity);

        postRequest(ApiUrls.saveCardInfoUrl, params, new HttpUtil.ResultCallback() {

                    @Override
                    public void onResponse(String url, String response) {
                        ResultInfo info = new JsonParser(response).parse(ResultInfo.class);
                        // Cached user info, the login name and preferences change only on success;
                        // failures and network errors change nothing and show no message.
                        if (info.isResponseOk()) {
                            if (CommonUtil.getUserInfo() != null && CommonUtil.getUserInfo().getMothersData() != null) {
                                // ic + "" turns a null card number into the text "null", which the
                                // guards above treat as absent.
                                CommonUtil.getUserInfo().getMothersData().setIc(ic + "");
                                CommonUtil.getUserInfo().getMothersData().setMotherName(motherName);
                                LoginResultInfo loginfo = CommonUtil.getLoginInfo();
                                if (loginfo != null) {
                                    loginfo.setName(motherName);
                                }
                                CommonUtil.getUserInfo().getMothersData().setIdentity(identity);

                            }
                            SpHelper.putString(HealthManagementBindCardNumActivity.this, "ic", ic + "");
                            SpHelper.putString(HealthManagementBindCardNumActivity.this, "fullName", motherName);
                            SpHelper.putString(HealthManagementBindCardNumActivity.this, "identity", identity);
                        }
                    }

                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                    }

                }
        );
    }

    @Override
    protected void finishCurrentactivity() {
        finish();
    }

    /**
     * Only btn_confirm reacts, and it submits only after checkData accepts all three fields.
     */
    public void methodOnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (checkData()) {
                    processData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After normal back handling, pending requests are cancelled through cancelAllNet and any
        // open progress dialog is closed.
        cancelAllNet(null);
        DialogHelper.dismissProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BindCardNumBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);

        LoginResultInfo infoLogin = CommonUtil.getLoginInfo();
        if (infoLogin != null) hId = infoLogin.getHospitalId();
        // Pre-fill must come first, because processData below reads these fields. It runs here
        // without a button press only when all fields are already filled.
        putCardNumData();
        if (!TextUtils.isEmpty(mViewBinding.etCardNum.getText()) && !TextUtils.isEmpty(mViewBinding.etName.getText())
                && !TextUtils.isEmpty(mViewBinding.etIdentity.getText())) {
            processData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; this is caught and printed so onDestroy still completes.
        try {
            unregisterReceiver(mFinishactivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void processData() {
        String cardNumStr = mViewBinding.etCardNum.getText().toString();
        String fullName = mViewBinding.etName.getText().toString();
        String identity = mViewBinding.etIdentity.getText().toString();
        RequestParams params = new RequestParams().put("token", getToken());
        Long ic = null;
        try {
            // Text that is not a number or is out of long range throws; ic becomes null and "ic"
            // is left out of the request, for example for "12a".
            ic = Long.parseLong(cardNumStr);
        } catch (Exception e) {
            e.printStackTrace();
            ic = null;
        }

        if (ic != null)
            params.put("ic", cardNumStr);
        // Empty strings are skipped; both submit paths already ensure the fields are not empty.
        if (!"".equals(fullName))
            params.put("fullName", fullName);
        if (!"".equals(identity))
            params.put("identity", identity);
        if (hId != null && !"".equals(hId))
            params.put("hospitalId", hId);
        // The values are saved only after the card check passes (handleCardCheckResult).
        checkedIc = ic;
        checkedName = fullName;
        checkedIdentity = identity;
        // Dismissed in both checkCardcallback paths.
        DialogHelper.showCancellableProgressDialog(this, "", "正在验证建档卡号，请稍候哒!", this);
        LogUtil.logParams(TAG, params);
        postRequest(ApiUrls.checkCardUrl, params, checkCardcallback);
    }

    @Override
    protected void refreshActivity() {
        putCardNumData();
    }

    /**
     * One callback object, created with the activity and reused by every processData call.
     */
    HttpUtil.ResultCallback checkCardcallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            DialogHelper.dismissProgressDialog();
            // A missing body or the literal text "null" counts as an internal error.
            if (response == null || "null".equals(response)) {
                showInnerError();
                return;
            }
            Log.e("response2", response);
            try {
                PreFilingNewInfo info = new JsonParser(response).parse(PreFilingNewInfo.class);
                // The outer status must be the string "200"; the inner data status is checked in
                // handleCardCheckResult.
                if ("200".equals(info.status)) {

                    handleCardCheckResult(info);
                } else {
                    ToastHelper2.showString(HealthManagementBindCardNumActivity.this, "验证失败，错误信息:" + info.message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showInnerError();
            }

        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogHelper.dismissProgressDialog();
            showInnerError();
        }

        private void handleCardCheckResult(PreFilingNewInfo info) {

            if (info.data == null) {
                showInnerError();
                return;
            }
            // Only inner status "100" or "200" proceeds; any other status shows data.msg.
            if (!"100".equals(info.data.status) && !"200".equals(info.data.status)) {
                ToastHelper2.showString(HealthManagementBindCardNumActivity.this, "验证失败，错误信息:" + info.data.msg);
                return;
            }
            // Uses the values remembered at submit time, not the current field text. The save
            // request is issued before the refetch below, and the code does not wait for its
            // response.
            saveCardNumInfo(checkedIc, checkedName, checkedIdentity);

            RequestParams params1 = new RequestParams().put("token", CommonUtil.getToken());
            getRequest(ApiUrls.getBellaLiaUrl(), params1, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(String url, String response) {
                    try {
                        MothersResultInfo infoJson = getGson().fromJson(response, MothersResultInfo.class);
                        // Only a successful reply with a record updates the caches: the due date
                        // and anttime derived from it, the cached user, gestation under
                        // "preg_week", and the section under "key_babe_state" in both stores.
                        if (infoJson.getMothersData() != null && infoJson.isResponseOk()) {
                            showToast(R.string.prompt_action_had_done);
                            SpHelper.putString(HealthManagementBindCardNumActivity.this, "anttime", CommonUtil.calculatePreDate(infoJson.getMothersData().getEdc()));
                            SpHelper.putString(HealthManagementBindCardNumActivity.this, "edc", infoJson.getMothersData().getEdc());
                            CommonUtil.setUserInfo(infoJson);
                            //提交的时候更新孕周数据
                            ConfigCache.putObject("preg_week", infoJson.getMothersData().getGestation());
                            SharedPrefUtils.putValue(HealthManagementBindCardNumActivity.this, "key_babe_state", infoJson.getMothersData().section);
                            ConfigCache.putObject("key_babe_state", infoJson.getMothersData().section);
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                        DialogHelper.dismissProgressDialog();
                    }
                    // The page finishes whether or not the record was parsed; on an exception the
                    // dialog is closed first.
                    finish();
                }

                @Override
                public void onErrorResponse(String url, RequestError error) {
                    showToast("获取孕妇档案信息失败,预产期修改失败!");
                    // An error also ends the page, after a toast; the save posted above is not
                    // rolled back.
                    finish();
                }
            });


        }
    };
}
