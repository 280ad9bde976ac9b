/*
 * Runs the registration screen. Typing a phone number strips spaces, and reaching 11 characters
 * shows an image captcha and fetches a new one. The "get code" button checks that captcha and the
 * number, starts a shared 60-second countdown and requests an SMS code; a failed request cancels
 * the countdown. The register button checks the protocol checkbox and the fields, then posts the
 * registration, and success opens LoginActivity with the number. The single CountDownTimer is
 * created in initview and cancelled in onDestroy.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovio.health.R;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.protocol.model.RegistResultInfo;
import com.minovio.health.protocol.model.VerifyCodeResult;
import com.minovio.health.protocol.model.VerifyResultInfo;
import com.minovio.health.utils.systemscreen.StatusBarUtil;
import com.minovio.health.widget.VerifyCodeView;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

public class RegistActivity extends BaseActivity {
    /**
     * Image captcha input, visible only while the phone field holds exactly 11 characters.
     */
    EditText imgEtVerify;
    /**
     * Draws the image captcha; isEquals checks typed text against it before an SMS code may be
     * requested.
     */
    VerifyCodeView verifyCodeView;
    static final String TAG = "RegistActivity";
    private EditText mEt_mobile;
    private EditText mEt_password;
    private EditText mEt_verify;
    private Button mBt_regist;
    private TextView get_verify;
    private ImageView mIv_back;
    private TextView mTv_Login;
    /**
     * Set by the get-code click and by regist; mRegistCallback reads it for the login intent.
     */
    private String mobile;
    private String password;
    private String verify;
    private TextView mTv_have_account_login;
    private CheckBox mCheckBox;
    /**
     * One timer for the whole screen: the get-code click starts it, and it is cancelled by
     * mVerifyCallback on failure and by onDestroy.
     */
    private CountDownTimer cdt;
    private TextView mTv_protocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        // Must run before setCommonBackListener and initview, which both use the view fields it
        // assigns.
        findViews();
        StatusBarUtil.setStatusBarMode(this, false);
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkText(this, false);
        setCommonBackListener(mIv_back);
        initview();
    }

    /**
     * Only the first argument's emptiness is checked. The body takes userName and password from
     * the mobile and password fields set by regist, validateCode from the second argument, and a
     * fixed from value of app.
     */
    private void CheckVerifyCode(String email, String verify) {
        if (TextUtils.isEmpty(email)) {
            return;
        }
        postRequest(
                ApiUrls.REGIST_URL,
                new RequestParams().putString("userName", mobile).putString("password", password).putString("validateCode", verify).putString("from", "app"), mRegistCallback);
    }

    private final HttpUtil.ResultCallback mRegistCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String token, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                RegistActivity.this.showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String token, String response) {
            Log.w(TAG, "mRegisterCallback response =" + response);
            // A null body is reported as an inner error instead of being parsed.
            if (response == null) {
                RegistActivity.this.showInnerError("服务器出错");
                return;
            }
            RegistResultInfo mResult = new JsonParser(response)
                    .parse(RegistResultInfo.class);
            // Success needs both an ok status and a non-empty motherId. Otherwise the server
            // message is shown, falling back to the status when the message is empty.
            if (!TextUtils.isEmpty(mResult.getMotherId())
                    && mResult.isResponseOk()) {
                RegistActivity.this.showToast("注册成功!");
                Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
                // The number goes to the login screen under the key phonenum, and finish closes
                // this screen.
                intent.putExtra("phonenum", mobile);
                startActivity(intent);
                finish();
            } else {
                if (!TextUtils.isEmpty(mResult.getMessage())) {
                    RegistActivity.this.showToast(mResult.getMessage());
                } else
                    RegistActivity.this.showToast(mResult.getStatus());
            }
        }
    };

    private void findViews() {
        verifyCodeView = (VerifyCodeView) findViewById(R.id.verifyCodeView);
        imgEtVerify = (EditText) findViewById(R.id.et_img_verify);
        mIv_back = (ImageView) findViewById(R.id.leftImage);
        mEt_mobile = (EditText) findViewById(R.id.et_mobile);
        mEt_password = (EditText) findViewById(R.id.et_password);
        mEt_verify = (EditText) findViewById(R.id.et_verify);
        get_verify = (TextView) findViewById(R.id.btn_get_verify);
        mBt_regist = (Button) findViewById(R.id.bt_regist);
        mTv_have_account_login = (TextView) findViewById(R.id.tv_have_account_login);
        mCheckBox = (CheckBox) findViewById(R.id.cb);
        mTv_protocol = (TextView) findViewById(R.id.tv_protocol);
        // Each click handler only forwards to the public methods regist, protocol and login.
        mBt_regist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                regist(v);
            }
        });

        mTv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                protocol(v);
            }
        });

        mTv_have_account_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(v);
            }
        });


    }

    /**
     * 获取验证码信息
     */
    private void getVerifyCode(String eid) {
        // GETs the image captcha from prefix + phone + "signIn" and parses the reply with Gson. An
        // ok reply redraws verifyCodeView from result.data; errors are ignored, so the previous
        // image stays.
        getRequest(ApiUrls.VERIFY_CODE_URL_PREFIX + eid + "signIn", new RequestParams(), new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String tag, String response) {
                        Log.v(TAG, response);
                        VerifyCodeResult result = MinoVioApplication
                                .getInstance()
                                .getGson().fromJson(response, VerifyCodeResult.class);
                        if (result.isResponseOk()) {
                            verifyCodeView.refresh(result.data);
                        }
                    }

                    @Override
                    public void onErrorResponse(String tag, RequestError error) {

                    }

                }
        );
    }

    private void initview() {
        // The order is image captcha, then number checks, then timer, then request. Starting the
        // timer before the reply blocks repeat taps at once, and mVerifyCallback restores the
        // button if the request fails.
        get_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!verifyCodeView.isEquals(imgEtVerify.getText()
                        .toString())) {
                    showToast("请正确输入图片中的验证信息");
                } else {
                    // Spaces are removed first, e.g. "123 4567 8901" becomes "12345678901", whose
                    // length of 11 passes.
                    mobile = mEt_mobile.getText().toString().replace(" ","");
                    if (mobile == null || mobile.length() == 0) {
                        showToast(R.string.phone_number_not_null);
                        return;
                    }if (mobile.length() != 11) {
                        showToast(R.string.phone_number_error);
                        return;
                    }
                    // cdt already exists here, because initview creates it below before any click
                    // can happen.
                    cdt.start();
                    RequestParams params = new RequestParams();
                    String url = ApiUrls.getVerifyCodeUrl(mobile);
                    postRequest(url, params, mVerifyCallback);
                }
            }
        });
        /**
         * 验证码倒计时
         */
        if (cdt == null) {
            // 60000 ms in total, ticking every 1000 ms. onTick shows the whole seconds left (59500
            // ms shows "59s") and keeps the button unclickable; onFinish restores the label and
            // the click.
            cdt = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    get_verify.setClickable(false);
                    get_verify.setText(Html.fromHtml("<font color=#FC787F >" + millisUntilFinished / 1000 + "s </font> <font color=##ff646464 >后重发"));
                }

                @Override
                public void onFinish() {
                    get_verify.setClickable(true);
                    get_verify.setText("获取验证码");

                }
            };
        }
        // Keeps the field free of spaces and toggles the captcha by length. Every time the text
        // reaches 11 characters, a fresh captcha is fetched.
        mEt_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    // Split and join drop every space: "123 456" becomes ["123","456"], which
                    // becomes "123456". The cursor is then moved to the end of the new text.
                    String[] str = s.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < str.length; i++) {
                        stringBuffer.append(str[i]);
                    }
                    mEt_mobile.setText(stringBuffer.toString());
                    mEt_mobile.setSelection(mEt_mobile.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mEt_mobile.getText().toString().length() == 11) {
                    imgEtVerify.setVisibility(View.VISIBLE);
                    verifyCodeView.setVisibility(View.VISIBLE);
                    getVerifyCode(mEt_mobile.getText().toString());
                } else {
                    // Any length other than 11 hides the captcha views.
                    imgEtVerify.setVisibility(View.GONE);
                    verifyCodeView.setVisibility(View.GONE);
                }
            }
        });

    }


    /**
     * 监听验证码结果的回调
     */
    private final HttpUtil.ResultCallback mVerifyCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String token, RequestError error) {
            // Only logs; the countdown keeps running.
            Log.d(TAG, "onErrorResponse: " + error.getMessage());
        }

        @Override
        public void onResponse(String token, String response) {
            Log.d(TAG, "onResponse: " + response);
            VerifyResultInfo mResult = new JsonParser(response).parse(VerifyResultInfo.class);
            if (mResult.isResponseOk()) {
                RegistActivity.this.showToast(R.string.get_verify_number_ok);
            } else {
                RegistActivity.this.showToast(R.string.get_verify_number_fail);
                get_verify.setClickable(true);
                cdt.cancel();
                get_verify.setText("获取验证码");
            }
        }

    };


    /**
     * Checks run in this order: protocol checkbox, non-empty mobile and password, then a non-empty
     * code. The mobile is read as typed, since the text watcher has already stripped spaces.
     */
    public void regist(View view) {
        if (!mCheckBox.isChecked()) {
            showToast(R.string.prompt_please_agree_protocol);
            return;
        }
        mobile = mEt_mobile.getText().toString();
        password = mEt_password.getText().toString();
        verify = mEt_verify.getText().toString();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password)) {
            showToast(R.string.prompt_username_or_password_format_incorrect);
            return;
        }
        if (!TextUtils.isEmpty(verify)) {
            CheckVerifyCode(mobile, verify);
        } else {
            showToast(R.string.prompt_verify_code_incorrect);
        }

    }

    public void protocol(View view) {
        launchActivity(ProtocolActivity.class);
    }


    public void login(View view) {
        // Clears the stack returned by getActivityStack before closing this screen.
        getActivityStack().clear();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from updating get_verify after the activity is destroyed.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

}
