/*
 * Binds a phone number to an account that signed in through a ShareSDK third-party platform, then
 * finishes the login. The user requests an SMS code (VerifyMoblie, mRegistCallback, which starts
 * the countdown) and submits the form, which posts the platform identity plus phone, code and
 * password from quickLogin. mLoginCallback either routes to a user-id chooser, or caches the login
 * and fetches the user profile into mBellaLiaCallback. That callback reads the user's stage
 * (section "1", "2" or "3"). It either uploads locally saved stage data through pregTimeCallBack,
 * babyBirthCallBack and menstrualCycleCallBack, which end by fetching the profile again, or opens
 * a setup screen; otherwise it broadcasts the login and finishes. Fields set in one step
 * (platformstr, openId, logininfor, isSendCode) are read by the later ones, so the steps must run
 * in this order.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.velraria.util.Util;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.ChatRecordPrefs;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.PhoneInputFilter;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.home.HomeActivity;

import app.binding.BindPhoneNumberBinding;

import app.xmpp.receivers.AnalyticsAgent;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneNumberActivity extends BaseActivity {
    /**
     * Set to true only by mRegistCallback after a code request succeeds, and never reset; the
     * "next step" button refuses to log in until it is true.
     */
    private boolean isSendCode;
    private Platform platform;
    /**
     * Platform name reloaded from shared prefs in onResume; it selects the ShareSDK platform and,
     * lowercased, is sent as "from" and compared with "wechat".
     */
    private String platformstr;
    /**
     * Filled from the quick-login reply; its token drives every later request on this screen, so
     * it must be set before any stage upload runs.
     */
    private LoginResultInfo logininfor;
    private String openId;
    /**
     * Starts as the "asstoken" intent extra, but quickLogin overwrites it with the platform DB
     * token before sending.
     */
    String assToken;
    /**
     * Taken from the "unionid" intent extra and only sent or forwarded when the platform is
     * wechat.
     */
    String unionId;
    String nickName;
    /**
     * 60-second countdown created in initView and started only when the code request succeeds.
     */
    private CodeCountDownTimer timeCount;

    /**
     * True when the caller passed the isFromBabyState2 extra; the profile handling then clears the
     * local stage and returns to the caller instead of opening setup screens.
     */
    private boolean isFromBabyState2 = false;
    private boolean isFromMall = false; // 判断 是否从商城购物车 过来
    private BindPhoneNumberBinding mViewBinding;
    /**
     * Only the first Gson parse of a login reply is wrapped in a try and clears this flag when it
     * succeeds; later parses run unguarded.
     */
    private boolean isFirstLogin = true; // 判断是否是第一次登录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = BindPhoneNumberBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        setStatusBar(Color.WHITE);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Keys "unionid" and "asstoken" are read from the launching intent's extras bundle.
            unionId = bundle.getString("unionid");
            assToken = bundle.getString("asstoken");
        }
        // Both flags stay false when absent; isFromMall is true only for the exact "from" extra
        // "mall".
        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromBabyState2 = getIntent().getExtras().getBoolean(getString(R.string.isFromBabyState2), false);
            isFromMall = TextUtils.equals(getIntent().getExtras().getString("from", ""), "mall");
        }
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so that quickLogin uses the latest saved platform name; the
        // default is the empty string.
        platformstr = (String) SharedPrefUtils.getValue(getApplicationContext(), "platformstr", "");
    }

    private void initView() {
        mViewBinding.etMobile.setFilters(new InputFilter[]{new PhoneInputFilter()});
        setCommonBackListener(mViewBinding.titleBar.back);
        mViewBinding.titleBar.title.setText("绑定手机号码");
        // 60 000 ms total with a 1 000 ms tick, so the button label counts 59, 58, … seconds.
        timeCount = new CodeCountDownTimer(60 * 1000, 1000);
        // Both buttons are handled by this activity's onClick, which tells them apart by view
        // identity.
        mViewBinding.nextStep.setOnClickListener(this);
        mViewBinding.btnGetVerify.setOnClickListener(this);
    }

    /**
     * Appends the raw number to VERIFY_MOBILE_URL and posts with a progress dialog; the reply goes
     * to mRegistCallback, which starts the countdown.
     */
    private void VerifyMoblie(String mobile) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.add("opreation", "绑定手机号码");
        HttpUtil.postWithDialog(ApiUrls.VERIFY_MOBILE_URL + mobile,
                mRequestParams, this, mRegistCallback);
    }

    /**
     * Reads this app's own versionName, sent as the "version" field of the quick-login request.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * When ShareSDK has no platform for platformstr, nothing is sent and no message is shown.
     */
    private void quickLogin() {
        platform = ShareSDK.getPlatform(platformstr);

        ShareSDK.deleteCache(); // 清除 ShareSDK 缓存
        if (platform != null) {
            PlatformDb platDB = platform.getDb(); // 获取数平台数据DB
            // Identity comes from the platform's stored DB; openId is also saved to prefs and must
            // be non-null for the toLowerCase call below.
            openId = platDB.getUserId();
            assToken = platDB.getToken();
            nickName = platDB.getUserName();
            SharedPrefUtils.putValue(MinoVioApplication.appContext, "openId",
                    openId);

            // A stored gender of "m" maps to "1"; anything else, including null, maps to "2".
            String gender = "m".equals(platDB.getUserGender()) ? "1" : "2";

            String userIcon = platDB.getUserIcon();
            String url = ApiUrls.QUICK_LOGIN_URL;
            AnalyticsAgent.AnalyticsConfig config = new AnalyticsAgent.AnalyticsConfig();
            // Analytics is started with type 2 and the lowercased openId as the user id before the
            // login request is sent.
            config.type = 2;
            config.enabled = true;
            config.userId = openId.toLowerCase();
            AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(), 2017, config);
            // Phone, code and password are trimmed here, matching the trimmed checks done in
            // onClick.
            RequestParams mRequestParams = new RequestParams()
                    .add("openId", openId)
                    .add("nickName", nickName)
                    .add("gender", gender)
                    .add("avatarUrl", userIcon)
                    .add("version", getVersionName())
                    .add("from", platformstr.toLowerCase())
                    .add("userName", mViewBinding.etMobile.getText().toString().trim())
                    .add("validateCode", mViewBinding.etVerify.getText().toString().trim())
                    .add("password", mViewBinding.etPassword.getText().toString().trim());

            // The unionid is added only for wechat, e.g. platformstr "Wechat" lowercases to
            // "wechat" and qualifies.
            if (TextUtils.equals("wechat", platformstr.toLowerCase())) {
                mRequestParams.add("unionid", unionId);
            }

            // An empty or null token is left out of the request rather than sent blank.
            if (!TextUtils.isEmpty(assToken)) {
                mRequestParams.add("accessToken", assToken);
            }
            postRequest(url,
                    mRequestParams, mLoginCallback);
        }
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            // The isFinishing guard keeps ticks arriving after the screen closes from touching its
            // views.
            if (!isFinishing()) {
                mViewBinding.btnGetVerify.setText("获取验证码");
                mViewBinding.btnGetVerify.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                // Integer division truncates, so 59 500 ms left shows "59 s".
                mViewBinding.btnGetVerify.setClickable(false);
                mViewBinding.btnGetVerify.setText("重新发送 "
                        + millisUntilFinished / 1000 + " s");
            }
        }

    }

    /**
     * Handles the quick-login reply: it first reads the raw JSON status, then parses it again with
     * Gson to get the login data and the final status.
     */
    private HttpUtil.ResultCallback mLoginCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if (null != error && !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());
            else
                Toast.makeText(BindPhoneNumberActivity.this, "数据错误请重试",
                        Toast.LENGTH_SHORT).show();
            // A failed request also clears the cached loginStatus value and removes the progress
            // dialog.
            ConfigCache.putObject(MinoVioApplication.getInstance().getString(
                    R.string.loginStatus), ""); // 清空 LoginStatus缓存参数值,
            DialogHelper.dismissProgressDialog();
        }

        @Override
        public void onResponse(String tag, String response) {
            // The dialog is dismissed first so that every return path below leaves it closed.
            DialogHelper.dismissProgressDialog();
            Log.v("mLoginCallback", "responce=" + response);
            // Stored chat records are cleared on every non-error reply, before the status is
            // known.
            ChatRecordPrefs.clearAll();
            // The literal text "null" is treated the same as no reply at all.
            if (null != response && !"null".equals(response)) {
                BaseResult result = null;
                int code = 0;
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // A reply without "status" or "msg" throws JSONException, which skips the rest
                    // of this block and leaves code at 0 for the Gson parse.
                    code = Integer.parseInt(jsonObject.get("status").toString());
                    Object msg = jsonObject.get("msg");
                    // Status 503 only shows the server message and stops; nothing is cached.
                    if (503 == code) {
                        showToast(msg.toString());
                        return;
                    } else if (200 == code || 1 == code) {
                        // login correctly
                        SharedPrefUtils.putValue(BindPhoneNumberActivity.this.getApplicationContext(), "pwd", mViewBinding.sendPassword.getText().toString());
                        SharedPrefUtils.putValue(getApplicationContext(), "mobile", mViewBinding.etMobile.getText().toString().trim());
                    } else {
                        // login failed
                        showToast(msg.toString());
                        String data = jsonObject.get("data").toString();
                        SharedPrefUtils.putValue(BindPhoneNumberActivity.this.getApplicationContext(), "pwd", mViewBinding.sendPassword.getText().toString());
                        SharedPrefUtils.putValue(getApplicationContext(), "mobile", mViewBinding.etMobile.getText().toString().trim());
                        // Data "2" sends the platform identity, phone and password to
                        // BindPhoneNumberChooseUserIdActivity and stops; other failure codes fall
                        // through to the Gson parse below.
                        if (TextUtils.equals("2", data)) {
                            Bundle bundle = new Bundle();
                            Log.d(TAG, "onResponse: unionid=" + unionId);
                            if (TextUtils.equals("wechat", platformstr.toLowerCase())) {

                                bundle.putString("unionid", unionId);
                            }
                            bundle.putString("openId", openId);
                            bundle.putString("userName", mViewBinding.etMobile.getText().toString().trim());
                            bundle.putString("platformstr", platformstr);
                            bundle.putString("nickName", nickName);
                            bundle.putBoolean(getString(R.string.isFromBabyState2), isFromBabyState2);
                            bundle.putString("from", platformstr.toLowerCase());
                            bundle.putString("password", mViewBinding.etPassword.getText().toString().trim());
                            launchActivity(BindPhoneNumberChooseUserIdActivity.class, bundle);
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The Gson status replaces the one read from the raw JSON, and logininfor becomes
                // the reply's data object.
                if (isFirstLogin) {

                    try {
                        Type type = new TypeToken<BaseResult<LoginResultInfo>>() {
                        }.getType();
                        result = MinoVioApplication.getInstance().getGson()
                                .fromJson(response, type);// 泛型解析
                        code = Integer.parseInt(result.status);
                        logininfor = (LoginResultInfo) result.data;
                        isFirstLogin = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Type type = new TypeToken<BaseResult<LoginResultInfo>>() {
                    }.getType();
                    result = MinoVioApplication.getInstance().getGson()
                            .fromJson(response, type);// 泛型解析
                    code = Integer.parseInt(result.status);
                    logininfor = (LoginResultInfo) result.data;
                }

                Log.e("logininfor", logininfor + "");
                // Success needs status 1 or 200; the profile fetch is started first and its reply
                // arrives in mBellaLiaCallback.
                if (code == 1 || code == 200) {
                    // success

                    if (logininfor != null) {
                        // 联机获取用户信息
                        getLoginRequest(ApiUrls.getUserInfoUrl(), new RequestParams().add("token", logininfor.getToken()), mBellaLiaCallback);
                    } else {
                        Toast.makeText(BindPhoneNumberActivity.this,
                                "账号异常，请使用验证码登录", Toast.LENGTH_SHORT)
                                .show();
                    }

                    try {
                        if (logininfor != null) {
                            // The mobile saved above is copied into the login info before it is
                            // cached in SpHelper and CommonUtil.
                            logininfor.setMobile((String) SharedPrefUtils.getValue(getApplicationContext(), "mobile", ""));
                            SpHelper.putObject(BindPhoneNumberActivity.this,
                                    "login_info", logininfor);
                            CommonUtil.setLoginInfo(logininfor);
                            CommonUtil.saveCacheLoginInfo(logininfor);
                            // The chat service is started with the com.xmpp.action_login action
                            // and the mobile and password saved earlier, without waiting for the
                            // profile reply.
                            Intent xmpp_Intent = new Intent(
                                    BindPhoneNumberActivity.this, ChatService.class);
                            xmpp_Intent.setAction("com.xmpp.action_login");
                            Log.e("存入：", "" + SharedPrefUtils.getValue(getApplicationContext(), "mobile", ""));
                            String username = (String) SharedPrefUtils.getValue(getApplicationContext(), "mobile", "");
                            String password = (String) SharedPrefUtils.getValue(getApplicationContext(), "pwd", "");

                            xmpp_Intent.putExtra("login_username", username);
                            xmpp_Intent.putExtra("login_password", password);
                            Log.e("smack", username);
                            CommonUtil.GoogleStartService(
                                    BindPhoneNumberActivity.this, xmpp_Intent);
                        }

                        ConfigCache.putObject(MinoVioApplication.getInstance().getString(
                                R.string.loginStatus), ""); // 清空 LoginStatus缓存参数值,
                    } catch (Exception e) {
                        // Any failure while caching clears both caches and the SpHelper store, so
                        // no partial login is left behind.
                        e.printStackTrace();
                        ConfigCache.clearCache(); // 清空所有缓存数据
                        SpHelper.clearAll(getBaseContext());
                        DialogHelper.dismissProgressDialog();
                        showToast("登录异常!");
                    }
                } else if (logininfor != null
                        && !TextUtils.isEmpty(logininfor.getMessage())) {// failed
                    Toast.makeText(BindPhoneNumberActivity.this,
                            logininfor.getMessage(), Toast.LENGTH_SHORT).show();
                    DialogHelper.dismissProgressDialog();
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {// failed
                    Toast.makeText(BindPhoneNumberActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                    DialogHelper.dismissProgressDialog();
                } else {
                    Toast.makeText(BindPhoneNumberActivity.this, "数据错误请重试",
                            Toast.LENGTH_SHORT).show();
                    DialogHelper.dismissProgressDialog();
                }
            } else {
                // Reached only when the reply is null or the text "null".
                showInnerError("服务器正在维护,请稍候....");
            }
        }
    };

    /**
     * The code-request reply body is not inspected; any response counts as sent, marks isSendCode
     * and starts the countdown.
     */
    private final HttpUtil.ResultCallback mRegistCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String tag, String response) {
            showToast("验证码已发送");
            isSendCode = true;
            timeCount.start();
        }
    };

    /**
     * Handles the user-profile reply; it runs after a successful login and again at the end of
     * each stage upload chain.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String tag, RequestError error) {
            // A failed profile fetch still completes the login: result 101, both broadcasts, and
            // the activity is finished.
            DialogHelper.dismissProgressDialog();

            showToast(R.string.prompt_filing_net_exception);
            setResult(101, new Intent());

            Log.d("broadcast","<--------send broadcast--------->");
            sendBroadcast(new Intent("com.minovio.health.action_login"));
            sendBroadcast(new Intent("action_refresh_activity"));
            ActivityStackManager.getInstance().finishActivity(BindPhoneNumberActivity.this);
        }

        @Override
        public void onResponse(String tag, String response) {

            Log.v("mBellaLiaCallback", response);
            DialogHelper.dismissProgressDialog();

            // An empty or null reply shows the maintenance message and leaves the screen open.
            if (ViewHelper.nullToEmpty(response).isEmpty()) {
                showToast("服务器正在维护,请稍候....");
                return;
            }

            MothersResultInfo mothersResultInfo = null;

            try {
                // A reply Gson cannot parse shows the same message and returns before anything is
                // cached.
                mothersResultInfo = getGson().fromJson(response,
                        MothersResultInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                showToast("服务器正在维护,请稍候....");
                return;
            }
            CommonUtil.setLoginInfo(logininfor);
            // Cached stage data is used only when the reply has mother data and reports OK;
            // otherwise the server message is shown.
            if (mothersResultInfo.getMothersData() != null
                    && mothersResultInfo.isResponseOk()) {

                Log.v("info prelogin", mothersResultInfo.getMothersData()
                        .toString());

                // preg_week is cached only for a non-empty gestation value.
                if (!TextUtils.isEmpty(mothersResultInfo.getMothersData().getGestation()))
                    ConfigCache.putObject("preg_week", mothersResultInfo.getMothersData().getGestation());

                CommonUtil.setUserInfo(mothersResultInfo);
                // The section is cached unless it is empty or the literal "null"; birthday and
                // gender below are cached as they arrive.
                if(!TextUtils.isEmpty(mothersResultInfo.getMothersData().section)
                        &&!TextUtils.equals("null",mothersResultInfo.getMothersData().section)) {
                    ConfigCache.putObject("key_babe_state", mothersResultInfo.getMothersData().section);
                }
                ConfigCache.putObject("key_brith", mothersResultInfo.getMothersData().birthday);
                ConfigCache.putObject("key_gender", mothersResultInfo.getMothersData().gender);

                CommonUtil.saveCacheBellaLia(mothersResultInfo);
                final String section = mothersResultInfo.getMothersData().section;


            /*--------------------- 刚登录时没产检信息则将之前存入本地的数据保存到服务器-----------------*/
                if (TextUtils.isEmpty(section) || "0".equals(section) || "null".equals(section)) {

                    // When opened from BabyState2, the local stage is cleared and the result set
                    // to RESULT_CANCELED; when opened from the mall, it is set to RESULT_OK before
                    // finishing.
                    if (isFromBabyState2) {
                        SharedPrefUtils.putValue(BindPhoneNumberActivity.this, "key_babe_state", "");
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    } else if (isFromMall) {// 从商城购物车过来，跳过
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        int sectionValue = -1;
                        RequestParams requestParams = new RequestParams();
                        requestParams.add("token",logininfor.getToken());
                        String sectionStr = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
                        // Maps the locally saved stage "1", "2" or "3" to 0, 1 or 2; any other
                        // value stays -1 and reaches the default branch.
                        switch (sectionStr) {
                            case "1":
                                sectionValue = 0;
                                break;
                            case "2":
                                sectionValue = 1;
                                break;
                            case "3":
                                sectionValue = 2;
                                break;
                        }
                        switch (sectionValue) {
                            case 0:// 孕
                                String time = SpHelper.getStringLogged(BindPhoneNumberActivity.this, "anttime");
                                // The saved date is converted from the yyyy年MM月dd日 pattern to
                                // yyyy-MM-dd before it is posted as edc; pregTimeCallBack then
                                // saves section 1.
                                time = DateFormatTool.parseStr(time,"yyyy年MM月dd日","yyyy-MM-dd");
                                postRequest(ApiUrls.SAVE_EDC_URL, new RequestParams()
                                                .add("edc", time).add("token",logininfor.getToken()),
                                        pregTimeCallBack);
                                break;
                            case 1:// 宝
                                String birthData = SharedPrefUtils.getPrefs().getString("key_brith", "");
                                String gender = SharedPrefUtils.getPrefs().getString("key_gender", "");
                                // The locally saved birthday and gender are posted with section 2;
                                // babyBirthCallBack then saves section 2 again and re-fetches the
                                // profile.
                                requestParams.add("motherSection.birthday", birthData);
                                requestParams.add("motherSection.gender", gender);
                                requestParams.add("section", "2");
                                postRequest(ApiUrls.SAVE_SECTION_URL, requestParams,
                                        babyBirthCallBack);
                                break;
                            case 2:// sm
                                String menstrualContinued = (String) SharedPrefUtils.getValue(BindPhoneNumberActivity.this, "menstrualContinued", "");
                                String menstruationStartDate = (String) SharedPrefUtils.getValue(BindPhoneNumberActivity.this, "menstruationStartDate", "");
                                String menstrualCycle = (String) SharedPrefUtils.getValue(BindPhoneNumberActivity.this, "menstrualCycle", "");
                                // Only the first 10 characters are kept, so a 19-character
                                // yyyy-MM-dd HH:mm:ss value is sent as its 10-character date part.
                                if (menstruationStartDate.length() > 10) {
                                    menstruationStartDate = menstruationStartDate.substring(0, 10);
                                }
                                requestParams.add("menstrualContinued", menstrualContinued);
                                requestParams.add("section", "3");
                                requestParams.add("menstruationStartDate", menstruationStartDate);
                                requestParams.add("menstrualCycle", menstrualCycle);
                                postRequest(ApiUrls.SAVE_SECTION_URL, requestParams, menstrualCycleCallBack);
                                break;
                            default:


                                // 跳转至Baby区域的选择界面
                                Bundle _bundle = new Bundle();
                                _bundle.putBoolean(AppConstants.keyAddState, true);
                                // With no local stage, the stage picker opens with request code
                                // 20, which onActivityResult handles.
                                launchActivityForResult(BabyState1Activity.class, _bundle, 20);
                                break;
                        }
                    }
                    return;

                } else {
                    // The server stage replaces the local one before the per-stage handling.
                    SharedPrefUtils.putValue(BindPhoneNumberActivity.this, "key_babe_state", section);
                    final Intent indentIntent = new Intent();

                    switch (section) {
                        case "1":
                            // Only an exactly empty edc counts as missing: a locally saved date is
                            // uploaded through pregTimeCallBack, or else SetPregTimeActivity opens
                            // with request code 4, and the method returns early.
                            if ("".equals(mothersResultInfo.getMothersData().getEdc())) {
                                String record_anttime = SpHelper.getStringOr(BindPhoneNumberActivity.this, "anttime", "");
                                if (!TextUtils.isEmpty(record_anttime)) {
                                    // 注册时有填孕信息，提交后台

                                    String ant = DateFormatTool.parseStr(record_anttime, "yyyy年MM月dd日", "yyyy-MM-dd");
                                    postRequest(ApiUrls.SAVE_EDC_URL, new RequestParams()
                                                    .add("edc", ant).add("token",logininfor.getToken()),
                                            pregTimeCallBack);
                                } else {
                                    Intent set_preg_intent = new Intent(BindPhoneNumberActivity.this, SetPregTimeActivity.class);

                                    startActivityForResult(set_preg_intent, 4);
                                }


                                return;
                            }

                            // A server-side edc is turned into the locally stored "anttime" by
                            // calculatePreDate and is also saved raw under "edc".
                            SpHelper.putString(BindPhoneNumberActivity.this,
                                    "anttime", CommonUtil
                                            .calculatePreDate(mothersResultInfo
                                                    .getMothersData()
                                                    .getEdc()));
                            SharedPrefUtils.putValue(BindPhoneNumberActivity.this,
                                    "edc", mothersResultInfo
                                            .getMothersData().getEdc());
                            // Pregnancy stage clears the doctor-advice alarms, the baby reminders
                            // and the menstrual settings.
                            ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                            ViewHelper.getInstance().clearBabyReminders();

                            // 清除小助手设置
                            ViewHelper.getInstance().saveMenstrualSettings("", "", "");
                            indentIntent.putExtra("key_babe_state", section);
                            // The result depends on the caller: HomeActivity is launched for
                            // BabyState2, RESULT_OK is set for the mall, and otherwise result 101
                            // carries the section.
                            if (isFromBabyState2) {
                                launchActivity(HomeActivity.class);
                            } else if (isFromMall) {// 从商城购物车过来，跳过
                                setResult(Activity.RESULT_OK);
                            } else {
                                setResult(101, indentIntent);
                            }
                            break;
                        case "2":
                            // 清除医嘱提醒
                            ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                            // 清除小助手设置
                            ViewHelper.getInstance().saveMenstrualSettings("",
                                    "", "");
                            if (ViewHelper
                                    .nullToEmpty(
                                            mothersResultInfo
                                                    .getMothersData().birthday)
                                    .isEmpty()) {
                                // A missing birthday opens BabyBirthInformationActivity with
                                // request code 6 and returns; from BabyState2 it breaks instead
                                // and goes on to finish.
                                if (!isFromBabyState2) {
                                    launchActivityForResult(
                                            BabyBirthInformationActivity.class, 6);
                                    return;
                                }
                                break;
                            }

                            SharedPrefUtils.putValue(BindPhoneNumberActivity.this, "key_brith", mothersResultInfo
                                    .getMothersData().birthday);
                            SharedPrefUtils.putValue(BindPhoneNumberActivity.this, "key_gender", mothersResultInfo
                                    .getMothersData().gender);

                            indentIntent.putExtra("key_babe_state", section);
                            if (isFromBabyState2) {
                                launchActivity(HomeActivity.class);
                            } else if (isFromMall) {// 从商城购物车过来，跳过
                                setResult(Activity.RESULT_OK);
                            } else {
                                setResult(101, indentIntent);
                            }
                            break;
                        case "3":
                            // 清除医嘱提醒
                            ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                            ViewHelper.getInstance().clearBabyReminders();

                            if (ViewHelper
                                    .nullToEmpty(
                                            mothersResultInfo
                                                    .getMothersData().menstruationStartDate)
                                    .isEmpty()) {
                                // A missing cycle start date opens the stage picker without
                                // waiting for a result, then still falls through to the broadcasts
                                // and finish.
                                if (!isFromBabyState2) {
                                    Bundle _bundle = new Bundle();
                                    _bundle.putBoolean(AppConstants.keyAddState, true);
                                    launchActivity(
                                            BabyState1Activity.class, _bundle);
                                }
                                break;
                            }

                            // The server's cycle start date, duration and length replace the local
                            // menstrual settings.
                            ViewHelper.getInstance().saveMenstrualSettings(
                                    mothersResultInfo.getMothersData().menstruationStartDate,
                                    mothersResultInfo.getMothersData().menstrualContinued,
                                    mothersResultInfo.getMothersData().menstrualCycle
                            );

                            indentIntent.putExtra("key_babe_state", section);
                            if (isFromBabyState2) {
                                launchActivity(HomeActivity.class);
                            } else if (isFromMall) {// 从商城购物车过来，跳过
                                setResult(Activity.RESULT_OK);
                            } else {
                                setResult(101, indentIntent);
                            }
                            break;
                    }
                }
                // These assignments run after the switch, so they override any result the switch
                // set; a section matching no case also ends up here.
                if (isFromBabyState2) {
                    SharedPrefUtils.putValue(BindPhoneNumberActivity.this, "key_babe_state", "");
                    setResult(101);
                } else if (isFromMall) {// 从商城购物车过来，跳过
                    setResult(Activity.RESULT_OK);
                }

                Log.d("broadcast", "<--------send broadcast--------->");
                // 通知登陆成功
                sendBroadcast(new Intent("com.minovio.health.action_login"));
                sendBroadcast(new Intent("action_refresh_activity"));
                ActivityStackManager.getInstance().finishActivity(BindPhoneNumberActivity.this);

            } else {
                // The failure message is shown through both showToast and ToastHelper2.
                showToast(mothersResultInfo.getMessage());
                ToastHelper2.showString(BindPhoneNumberActivity.this, mothersResultInfo.getMessage());
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == mViewBinding.btnGetVerify) {
            String phone = mViewBinding.etMobile.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                // Fewer than 11 characters is rejected before Util.isMobile is asked.
                if (phone.length() < 11) {
                    showToast("请输入正确的手机号码");
                } else {
                    if (Util.isMobile(phone)) {
                        VerifyMoblie(phone);
                    } else {
                        showToast("请输入正确的手机号码");
                    }
                }
            } else {
                showToast("手机号码不能为空");
            }

        } else if (v == mViewBinding.nextStep) {// 进入 下一步 区域
            // The two passwords are compared untrimmed, while the empty and length checks below
            // use the trimmed text.
            if (!TextUtils.equals(mViewBinding.etPassword.getText().toString(), mViewBinding.sendPassword.getText().toString())) {
                showToast("两次输的密码不一致");
                return;
            }

            if (TextUtils.isEmpty(mViewBinding.etPassword.getText().toString().trim())) {
                showToast("密码不能为空");
                return;
            }

            // For example, "abc12" has 5 characters after trimming and is rejected.
            if (mViewBinding.etPassword.getText().toString().trim().length() < 6) {
                showToast(("密码不能少于6个字符"));
                return;
            }

            if (TextUtils.isEmpty(mViewBinding.etVerify.getText()
                    .toString().trim())) {
                showToast("验证码不能为空");
                return;
            }

            // A login is sent only after a code request has succeeded on this screen.
            if (isSendCode)
                quickLogin();
            else
                showToast("请获取验证码");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the stage picker (code 20), the app goes home and finishes only when a stage is
        // now cached; otherwise this screen stays open.
        if (requestCode == 20) {
            if (!TextUtils.isEmpty((String) ConfigCache.getObject("key_babe_state"))) {
                launchActivity(HomeActivity.class);
                finish();
            }
        } else if (requestCode == 4) {
            // Codes 4 and 6 ignore the result code: HomeActivity is launched when it is not on the
            // stack, otherwise RESULT_OK is returned, and the screen finishes either way.
            if (!ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
                launchActivity(HomeActivity.class);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        } else if (requestCode == 6) {
            if (!ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
                launchActivity(HomeActivity.class);
            } else {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    private HttpUtil.ResultCallback pregTimeCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
            if (null != error && !TextUtils.isEmpty(error.getMessage()))
                showToast(error.getMessage());
        }

        @Override
        public void onResponse(String tag, String response) {
            // Once the edc is saved, section 1 is saved with the inherited getToken(), and
            // menstrualCycleCallBack continues the chain.
            boolean isOK = new JsonParser(response).parse(ResultInfo.class)
                    .isResponseOk();
            if (isOK) {
                // Trace for a local stage "1": SAVE_EDC_URL, then SAVE_SECTION_URL with section 1,
                // then the profile fetch, which now finds section "1" on the server.
                postRequest(ApiUrls.SAVE_SECTION_URL,
                        new RequestParams().add("token", getToken()).add(
                                "section", "1"), menstrualCycleCallBack);
            } else {
                showToast(R.string.prompt_save_fail);
                DialogHelper.dismissProgressDialog();
            }
        }
    };

    private HttpUtil.ResultCallback babyBirthCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
        }

        @Override
        public void onResponse(String tag, String response) {
            boolean isOK = new JsonParser(response).parse(ResultInfo.class)
                    .isResponseOk();
            // After the first section save succeeds, section 2 is posted again with only the token
            // before the profile is re-fetched.
            if (isOK) {

                postRequest(ApiUrls.SAVE_SECTION_URL,
                        new RequestParams().add("token", getToken()).add(
                                "section", "2"), menstrualCycleCallBack);
            } else {
                showToast(R.string.prompt_save_fail);
                DialogHelper.dismissProgressDialog();
            }
        }
    };

    /**
     * Shared last step of every upload chain; its empty onErrorResponse leaves the screen
     * unchanged when a request fails.
     */
    private HttpUtil.ResultCallback menstrualCycleCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String tag, RequestError error) {
        }

        @Override
        public void onResponse(String tag, String response) {
            boolean isOK = new JsonParser(response).parse(ResultInfo.class)
                    .isResponseOk();
            if (isOK) {
                // Fetches the profile again with logininfor's token, so mBellaLiaCallback now sees
                // the stage on the server and takes its caching-and-finish branch.
                getRequest(ApiUrls.getUserInfoUrl(), new RequestParams().add("token", logininfor.getToken()), mBellaLiaCallback);
            } else {
                // A save rejected by the server shows the save-failed prompt and closes the
                // dialog, without retrying.
                showToast(R.string.prompt_save_fail);
                DialogHelper.dismissProgressDialog();
            }
        }
    };
}
