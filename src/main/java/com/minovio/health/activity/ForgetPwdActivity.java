/*
 * Resets a password using a phone number and a verification code. Tapping the code button with an
 * 11-digit number saves it in phone, starts a 60-second countdown that locks the button, and posts
 * the code request; a failed request stops the countdown at once. Submit then requires the typed
 * number to equal the saved phone, a non-empty code and a password of at least six characters
 * before posting the reset. Success shows a dialog whose only button returns phone to the caller
 * as RESULT_OK and closes the screen.
 */
package com.minovio.health.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.widget.WebActivity;
import com.minovio.health.R;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.protocol.model.VerifyResultInfo;
import com.minovio.health.utils.systemscreen.StatusBarUtil;

import app.binding.ForgetPwdBinding;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

public class ForgetPwdActivity extends BaseActivity {

    /**
     * Set only when a code is requested; submit compares the typed number against it.
     */
    private String phone;
    private ForgetPwdBinding mViewBinding;

    private String code;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ForgetPwdBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        StatusBarUtil.setLightMode(this, false);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setFullScreen(this, false);

        // This local shadows the field, so a prefilled number does not count as requested; the
        // user still has to tap the code button.
        String phone = getIntent().getStringExtra("phone");
        if (phone != null && !phone.isEmpty()) {
            mViewBinding.phoneInput.setText(phone);
            // Places the cursor after the prefilled number.
            if (phone.length() <= 11) {
                mViewBinding.phoneInput.setSelection(phone.length());
            }
        }
        mViewBinding.getVerifyCodeButton.setOnClickListener(this);
        mViewBinding.submitButton.setOnClickListener(this);
        mViewBinding.toLoginText.setOnClickListener(this);
        mViewBinding.userPrivacyText.setOnClickListener(this);


        // Built once. Each tick locks the button and shows whole seconds left, e.g. 42300 ms shows
        // "42s"; onFinish unlocks it and restores the label.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mViewBinding.getVerifyCodeButton.setClickable(false);
                    mViewBinding.getVerifyCodeButton.setText(Html.fromHtml("<font color=#FC787F >" + millisUntilFinished / 1000 + "s </font>"));
                }

                @Override
                public void onFinish() {
                    mViewBinding.getVerifyCodeButton.setClickable(true);
                    mViewBinding.getVerifyCodeButton.setText(getResources().getString(R.string.get_verify_number));
                }
            };
        }
    }

    /**
     * Returns silently on an empty phone; the result is handled by mModifyPwdcallback.
     */
    private void CheckVerifyCode(String phone, String code, String newPwd) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("validateCode", code);
        params.put("userName", phone);
        params.put("newPassword", newPwd);
        postRequest(ApiUrls.FORGET_PASSWORD, params, mModifyPwdcallback);
    }


    /**
     * Handles the code request. On success it stores the returned code in the code field; submit
     * sends the code the user typed.
     */
    private final HttpUtil.ResultCallback mRegistCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onResponse(String url, String response) {
            JsonParser jsonParser = new JsonParser(response);
            VerifyResultInfo result = jsonParser.parse(VerifyResultInfo.class);
            if (result.isResponseOk()) {
                code = result.getVerifyCode();
            } else {
                showToast(R.string.get_verify_number_fail);
                // CountDownTimer.cancel does not run onFinish, so it is called directly to unlock
                // the button and restore its label at once.
                countDownTimer.cancel();
                countDownTimer.onFinish();
                mViewBinding.getVerifyCodeButton.setEnabled(true);
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
            countDownTimer.cancel();
            countDownTimer.onFinish();
            mViewBinding.getVerifyCodeButton.setEnabled(true);
        }
    };

    /**
     * The dialog cannot be cancelled, so its positive button is the only way out; the result
     * intent carries the phone the code was requested for.
     */
    private HttpUtil.ResultCallback mModifyPwdcallback = new HttpUtil.ResultCallback() {
        @Override
        public void onResponse(String url, String response) {
            JsonParser jsonParser = new JsonParser(response);
            ResultInfo result = jsonParser.parse(ResultInfo.class);
            if (result.isResponseOk()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ForgetPwdActivity.this).setTitle("修改密码成功，是否关掉当前页面？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("phone", phone);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                builder.setCancelable(false);
                builder.show();
            } else {
                showToast(result.getMessage());
            }
        }

        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }
    };

    private void submit() {
        // Spaces are removed from the code and the phone, while the password is taken exactly as
        // typed.
        String code = mViewBinding.verifyCodeInput.getText().toString().replace(" ", "");
        String phone = mViewBinding.phoneInput.getText().toString().replace(" ", "");
        if (phone == null || phone.length() == 0 || "null".equals(phone)) {
            showToast(R.string.phone_number_not_null);
            return;
        }
        if (this.phone == null) {
            showToast(R.string.get_verify_number_first);
            return;
        }
        // The number must match the one the code was requested for; changing it afterwards needs a
        // new code request.
        if (!phone.equals(this.phone)) {
            showToast(R.string.phone_number_not_same);
            return;
        }
        if (TextUtils.isEmpty(code) || TextUtils.equals("null", code)) {
            showToast(R.string.verify_number_notnull);
            return;
        }
        String pwd = mViewBinding.newPasswordInput.getText().toString();
        if (TextUtils.isEmpty(pwd) || TextUtils.equals("null", pwd)) {
            showToast(R.string.pwd_not_null);
            return;
        }
        // Only the length is checked; six characters of any kind pass.
        if (pwd.length() < 6) {
            showToast("密码至少需要6位的数字和字符组成");
            return;
        }
        // Passes the saved phone, which equals the typed one by this point.
        CheckVerifyCode(this.phone, code, pwd);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mViewBinding.getVerifyCodeButton) {
            // Stored before validation, so a rejected number still replaces the saved one.
            phone = mViewBinding.phoneInput.getText().toString().replace(" ", "");
            if (phone == null || phone.length() == 0)
                showToast(R.string.phone_number_not_null);
            else if (phone.length() != 11) showToast(R.string.phone_number_error);
            else {
                // The countdown starts before the request, so the button is locked while the
                // request is in flight.
                countDownTimer.start();
                postRequest(ApiUrls.verifyCodeUrl(phone), new RequestParams(), mRegistCallback);
            }
        } else if (v == mViewBinding.submitButton) {
            submit();
        } else if (v == mViewBinding.toLoginText) {
            finishCurrentactivity();
        } else if (v == mViewBinding.userPrivacyText) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私协议");
            // Opens the privacy page in WebActivity with its title and a URL built from the server
            // base.
            bundle.putString("webUrl", ApiUrls.BASE_URL + "/mom/api/about/23");
            launchActivity(WebActivity.class, bundle);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled so no further ticks touch the views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


}
