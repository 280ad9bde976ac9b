/*
 * Confirms a phone number before registration. The number, password and an optional code come in
 * as intent extras. A 60-second countdown starts at creation and keeps the resend button disabled;
 * pressing resend restarts it and requests a new code, whose response replaces the stored code.
 * The verify button compares the typed code with the stored one on the device and, only on an
 * exact match, posts the registration. A successful registration opens the login screen with the
 * number and closes this screen.
 */
package com.minovio.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.protocol.model.RegistResultInfo;
import com.minovio.health.protocol.model.VerifyResultInfo;
import com.minovio.health.utils.CommonUtil;

import app.binding.MobileVerificationBinding;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

/**
 * 手机号码验证界面
 */
public class MobileVerificationActivity extends BaseActivity {
    protected static final String TAG = "MobileVerificationActivity";
    private String mMobile;
    private String mPwd;
    /**
     * Starts as the intent's "key_user_verify" extra, which may be null, and is replaced only by a
     * successful code response; a null value makes every verify attempt fail.
     */
    private String mVerifyCode;
    private MobileVerificationBinding mViewBinding;
    /**
     * Created and started in onCreate, restarted by the send button, and cancelled in onDestroy.
     */
    private CountDownTimer cdt;

    private final HttpUtil.ResultCallback mRegisterCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            // Errors without a message are dropped silently, so the user sees nothing in that
            // case.
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onResponse(String url, String response) {
            Log.w(TAG, "mRegisterCallback response =" + response);
            // A null body shows an inner error and skips parsing.
            if (response == null) {
                showInnerError("服务器出错");
                return;
            }
            RegistResultInfo info = new JsonParser(response).parse(RegistResultInfo.class);
            // Registration counts as failed if the parsed result has no mother id or is not marked
            // OK. The server message is shown if it has one, otherwise the status string, and the
            // screen stays open.
            if (TextUtils.isEmpty(info.getMotherId()) || !info.isResponseOk()) {

                if (!TextUtils.isEmpty(info.getMessage())) {
                    showToast(info.getMessage());
                } else {
                    showToast(info.getStatus());
                }
                return;

            } else {
                showToast("注册成功!");
            }
            // 跳转登录页面
            Intent intent = new Intent(MobileVerificationActivity.this, LoginActivity.class);
            // The number is passed under "phonenum" so the login screen receives the number just
            // registered.
            intent.putExtra("phonenum", mMobile);
            startActivity(intent);
            // Finishing removes this screen from the back stack after the login screen is opened.
            finish();
        }
    };
    private final HttpUtil.ResultCallback mVerifyCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error
                    .getMessage())) {
                showToast(error.getMessage());
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onResponse(String url, String response) {
            Log.d(TAG, "mVerifyCallback response =" + response);
            // The body is parsed without a null check, unlike the register callback.
            VerifyResultInfo info = new JsonParser(response).parse(VerifyResultInfo.class);
            String code = info.getVerifyCode();
            // A response that is not OK, or that carries no code, leaves the previous code in
            // place.
            if (info.isResponseOk() && code != null) {
                mVerifyCode = code;
            }
        }
    };


    private void registerNum() {
        // Sends the mobile number as "userName" with the password from the intent; the result goes
        // to mRegisterCallback.
        String registerUrl = ApiUrls.REGISTER_URL;
        RequestParams params = new RequestParams()
                .put("userName", mMobile)
                .put("password", mPwd);
        postRequest(registerUrl, params, mRegisterCallback);

    }

    @Override
    public void onClick(View v) {
        if (v == mViewBinding.sendCodeButton) {
            // The countdown runs again from 60 seconds, so the button stays unclickable while the
            // new code is requested.
            cdt.start();
            postRequest(ApiUrls.getVerifyCodeUrl(mMobile), new RequestParams(), mVerifyCallback);
        } else if (v == mViewBinding.verifyMobileButton) {
            // The comparison is exact and case-sensitive, with no trimming of the typed text.
            if (mVerifyCode == null || !mVerifyCode.equals(mViewBinding.verifyCodeInput.getText().toString())) {
                showToast(R.string.prompt_verify_code_incorrect);
                return;
            }
            registerNum();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = MobileVerificationBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        mMobile = getIntent().getStringExtra("key_user_name");
        mPwd = getIntent().getStringExtra("key_user_pwd");
        mVerifyCode = getIntent().getStringExtra("key_user_verify");
        setCommonBackListener(mViewBinding.titleBar.backButton);
        mViewBinding.titleBar.titleText.setText(getText(R.string.verify_mobile));
        mViewBinding.mobileText.setText(CommonUtil.formatMobile(mMobile));

        // The countdown runs 60000 ms with 1000 ms ticks. Each tick shows whole seconds left by
        // integer division; for example 59999 ms becomes 59/1000 of a second, shown as "59 s".
        cdt = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mViewBinding.sendCodeButton.setBackgroundColor(getResources().getColor(R.color.white));
                mViewBinding.sendCodeButton.setClickable(false);
                mViewBinding.sendCodeButton.setText(millisUntilFinished / 1000 + " s 后可重发");
            }

            @Override
            public void onFinish() {
                // Restores the clickable button and its resend color and label once the countdown
                // ends.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mViewBinding.sendCodeButton.setClickable(true);
                        mViewBinding.sendCodeButton.setBackgroundResource(R.color.repeat_request_send);
                        mViewBinding.sendCodeButton.setText("重发");
                    }
                });
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the binding's views after the activity is
        // destroyed.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }


}
