/*
 * Lets a user who signed in through a third-party platform pick which of several linked accounts
 * keeps its data, then logs in with that account and sends the user to the next screen. Each
 * resume loads the candidate accounts into the list, a row click records the choice, and the
 * confirm dialog posts it to the server. A successful choice triggers the platform login through
 * ShareSDK; its callback saves the login, starts the chat service and requests the mother profile.
 * The profile callback either uploads a locally saved stage through a chain of callbacks that ends
 * by requesting the profile again, finishes with a result, or clears stale local data and opens
 * the home screen.
 */
package com.minovio.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.velraria.bean.UserInfoListResult;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.adapter.ChooseMainUserNameListAdapter;
import com.minovio.health.adapter.viewholder.MainUserNameViewHolder;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ChatRecordPrefs;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogHelper;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.basetools.ActivityStackManager;
import com.minovio.health.widget.basetools.DateFormatTool;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.TipDialog;
import com.minovio.home.HomeActivity;

import app.binding.ChooseUserBinding;

import app.xmpp.receivers.AnalyticsAgent;

import app.request.RequestParams;

import network.RequestError;

import json.JsonParser;

import network.ApiUrls;
import network.HttpUtil;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方选择用户界面
 */
public class BindPhoneNumberChooseUserIdActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * View holder of the most recently clicked row, taken from that row view's tag.
     */
    MainUserNameViewHolder couponVH;

    /**
     * Row picked in the list. It stays null until the first click; while it is null the confirm
     * dialog still opens but determine sends nothing.
     */
    private UserInfoListResult.UserInfo info;
    /**
     * Last list response with an OK status; its data entries carry the isSelected flags that
     * onItemClick flips, keeping rows and model in step.
     */
    private UserInfoListResult userInfoListResult;
    /**
     * Access token read from the platform's PlatformDb in quickLogin and sent only when it is
     * non-empty.
     */
    String assToken;
    /**
     * Account-type label shared by the intro text and the confirm dialog; the confirm button may
     * overwrite it with the phone label.
     */
    String TypeStr="";
    /**
     * Data index of the selected row, -1 while nothing is selected.
     */
    int mSelectedPos = -1;
    private TipDialog mdialog;
    private ChooseUserBinding mViewBinding;

    /**
     * Starts as the intent's value and is replaced in quickLogin by the user id the platform
     * database returns.
     */
    private String openId;
    private String unionId;
    private String userName;
    private String platformstr;
    private Platform platform;
    private String nickName;
    /**
     * True until the first login reply parses; it decides whether a reply is read as a BaseResult
     * envelope or as a flat LoginResultInfo.
     */
    private boolean isFirstLogin = true;
    /**
     * Login data from the last OK login reply; its token authorizes the mother profile request.
     */
    private LoginResultInfo logininfor;
    private String password;
    /**
     * Set from the intent extras; together with isFromMall it makes an account without a stage
     * finish this screen with a result instead of asking for one.
     */
    private boolean isFromBabyState2 = false;
    private boolean isFromMall = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = ChooseUserBinding.inflate(LayoutInflater.from(this));
        setContentView(mViewBinding.getRoot());
        // The white status bar is applied only above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            this.setStatusBar(Color.WHITE);
        }
        // All six values come from the launching intent; platformstr, userName and nickName must
        // be non-null because initView calls toLowerCase and length on them.
        openId = getIntent().getStringExtra("openId");
        unionId = getIntent().getStringExtra("unionid");
        userName = getIntent().getStringExtra("userName");
        platformstr = getIntent().getStringExtra("platformstr");
        nickName = getIntent().getStringExtra("nickName");
        password = getIntent().getStringExtra("password");
        // Both flags stay false when the intent has no extras; isFromMall is true only when the
        // from extra is exactly mall.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isFromBabyState2 = getIntent().getExtras().getBoolean(getString(R.string.isFromBabyState2), false);
            isFromMall = TextUtils.equals(getIntent().getExtras().getString("from", ""), "mall");
        }
        initView();
    }

    /**
     * Asks the server which accounts are tied to this user name and platform id; unionid is sent
     * only when present. Failures are ignored, leaving the list as it was.
     */
    private void getUserInfoList() {
        RequestParams params = new RequestParams();
        params.add("openId", openId);
        params.add("userName", userName);
        if (!TextUtils.isEmpty(unionId)) {
            params.add("unionid", unionId);
            Log.d(TAG, "getUserInfoList: unionid=" + unionId);
        }
        getRequest(ApiUrls.USER_INFO_LIST, params, new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String url, String response) {
                        Log.v("userInfoList", url + response);
                        UserInfoListResult result = MinoVioApplication.getInstance().getGson().fromJson(response, UserInfoListResult.class);
                        // Only a reply with an OK status replaces the stored list and rebuilds the
                        // adapter.
                        if (result.isResponseOk()) {
                            userInfoListResult = result;
                            upDataUI(userInfoListResult);
                        }
                    }

                    @Override
                    public void onErrorResponse(String url, RequestError error) {

                    }
                }

        );
    }

    /**
     * Returns the installed app's versionName, which quickLogin sends as the version parameter.
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }


    /**
     * Builds the explanation text with red highlights and wires the confirm button; it runs once
     * from onCreate.
     */
    private void initView() {
        setCommonBackListener(mViewBinding.titleBar.backButton);
        // Lower-casing lets QQ, qq or WeChat match; any other platform string is labelled as a
        // phone number.
        switch (platformstr.toLowerCase()) {
            case "qq":
                TypeStr="QQ";
                break;
            case "wechat":
                TypeStr="微信";
                break;
            default:
                TypeStr="手机号码";
        }
        // The span offsets below follow this layout: six characters of prefix, then userName, one
        // connector character, TypeStr, two more characters, then nickName.
        String regyend = "您的手机号码"+userName+"与"+TypeStr+"登录"+nickName+"存在多数据问题,请选择一个账号的数据为今后主账号使用数据,未被选用数据将不再启用.";
        SpannableStringBuilder builder = new SpannableStringBuilder(regyend);
        // Example: with an 11-character userName this first span covers 6 to 17 and the connector
        // sits at 17.
        builder.setSpan(new ForegroundColorSpan(Color.RED), 6, 6+userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // With TypeStr QQ and the same 11-character userName, this second span covers 18 to 20.
        builder.setSpan(new ForegroundColorSpan(Color.RED), 6+ userName.length() +1, 6+userName.length() +1+TypeStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The +3 skips the connector and the two characters after TypeStr, so in the same example
        // nickName starts at 22 and the span ends after its last character.
        builder.setSpan(new ForegroundColorSpan(Color.RED), 6+ userName.length() +3+TypeStr.length(), 6+userName.length() +3+TypeStr.length()+nickName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mViewBinding.introduce.setText(builder);
        mViewBinding.titleBar.titleText.setText("选择主账号");
        // Each click builds a fresh TipDialog; only its right button commits the choice.
        mViewBinding.determine.setOnClickListener(v->{
            // An 11-character user name on the picked row is treated as a phone-number account;
            // otherwise the label comes from the platform, and for any other platform TypeStr
            // keeps its previous value.
            if (info != null && info.userName.length() == 11) {
                TypeStr="手机号码";
            } else {
                switch (platformstr.toLowerCase()) {
                    case "qq":
                        TypeStr="QQ";
                        break;
                    case "wechat":
                        TypeStr="微信";
                        break;
                }
            }
            String confirmText = "请确认是否选择"+TypeStr+"的数据为主账号数据，确认后不可更改。";
            SpannableStringBuilder confirmBuilder = new SpannableStringBuilder(confirmText);
            // The fixed prefix of the confirm text is seven characters, so with TypeStr 微信 the red
            // span covers 7 to 9.
            confirmBuilder.setSpan(new ForegroundColorSpan(Color.RED), 7, 7+TypeStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            (mdialog = new TipDialog(this)).show();
            mdialog.setTitleText("温馨提示");
            mdialog.setMessageSpanned(confirmBuilder);
            mdialog.setLeftButton("取消",v1 -> mdialog.dismiss());
            // determine only posts the request; the dialog closes right away without waiting for
            // the server.
            mdialog.setRightButton("确定",v1 -> {
                determine();
                mdialog.dismiss();
            });
        });
    }

    /**
     * Logs in through the chosen platform after the server has accepted the main account. Nothing
     * is sent when ShareSDK returns no platform for platformstr.
     */
    private void quickLogin() {
        platform = ShareSDK.getPlatform(platformstr);
        ShareSDK.deleteCache();
        if (platform != null) {
            PlatformDb db = platform.getDb();
            // The openId field is overwritten with the platform's user id here and also saved to
            // shared preferences.
            openId = db.getUserId();
            assToken = db.getToken();
            db.getUserName();
            SharedPrefUtils.putValue(MinoVioApplication.instance, "openId", openId);
            String gravity;
            // Gender m maps to 1; any other value, including null, maps to 2.
            if ("m".equals(db.getUserGender())) {
                gravity = "1";
            } else {
                gravity = "2";
            }
            final String iconUrl = db.getUserIcon();
            String url = ApiUrls.THIRD_LOGIN;
            AnalyticsAgent.AnalyticsConfig config = new AnalyticsAgent.AnalyticsConfig();
            config.type = 2;
            config.enabled = true;
            config.userId = openId.toLowerCase();
            // Analytics is started for this platform user, with the lower-cased openId as user id,
            // before the login request goes out.
            AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(), 2018, config);
            RequestParams params = new RequestParams().add("openId", openId).add("nickName", nickName).add("gender", gravity).add("avatarUrl", iconUrl).add("version", getVersionName()).add("from",platformstr.toLowerCase()).add("userName",userName).add("password",password);
            // unionid is added only when the platform database reports wechat, even if a unionid
            // arrived for another platform.
            if(TextUtils.equals("wechat",db.getPlatformNname())) {
                params.add("unionid", unionId);
            }
            if(!TextUtils.isEmpty(assToken)) {
                params.add("accessToken",assToken);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(R.string.isShowDialog), false);
            // The login callback calls dismissProgressDialog itself, at the start of a reply and
            // on errors.
            postRequest(url, params, mLoginCallback,bundle);
        }
    }

    /**
     * Handles the platform login reply. On success it stores the login, starts the chat service
     * and asks for the mother profile, whose callback finishes the flow.
     */
    private HttpUtil.ResultCallback mLoginCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
            // A failed login clears the stored login status; the screen stays for another try.
            ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), "");
            DialogHelper.dismissProgressDialog();
        }

        @Override
        public void onResponse(String url, String response) {
            int status = 0;
            DialogHelper.dismissProgressDialog();
            Log.v("mLoginCallback", "responce=" + response);
            // Chat record preferences are wiped on every reply, before the reply is checked.
            ChatRecordPrefs.clearAll();
            // An empty body or the literal text null is treated as server maintenance.
            if (TextUtils.isEmpty(response) || "null".equals(response)) {
                showInnerError("服务器正在维护,请稍候....");
                return;
            }
            try {
                JSONObject jsdata = new JSONObject(response);
                // The first pass reads status and msg straight from the JSON; status 200 or 1
                // continues, anything else shows msg, or a fixed fallback when msg is empty, and
                // stops.
                status = Integer.parseInt(jsdata.get("status").toString());
                Object msg = jsdata.get("msg");
                if (200 == status || 1 == status) {

                } else if (TextUtils.isEmpty(msg.toString())) {
                    showToast("选择账号");
                    return;
                } else {
                    showToast(msg.toString());
                    return;
                }
            } catch (JSONException e1) {
                // A body that cannot be parsed here does not stop the flow; the typed parse below
                // decides.
                e1.printStackTrace();
            }
            // Only the first reply is read as a BaseResult envelope with the login inside data;
            // later replies on this screen are read as a flat LoginResultInfo.
            if (isFirstLogin) {
                BaseResult<LoginResultInfo> model;
                try {
                    Type type = new TypeToken<BaseResult<LoginResultInfo>>() {
                    }.getType();
                    model = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    if (model != null) {
                        status = Integer.parseInt(model.status);
                        logininfor = model.data;
                    }
                    // Cleared only after a successful parse, so a parse failure keeps the envelope
                    // format for the next reply.
                    isFirstLogin = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("登录异常!");
                    return;
                }

            } else {
                Type type = new TypeToken<LoginResultInfo>() {
                }.getType();
                logininfor = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                status = logininfor.getStatus();
            }
            Log.e("logininfor", logininfor + "");
            // status is updated by the typed parse whenever it yields a model, so the typed status
            // decides here.
            if (status == 1 || status == 200) {
                //ok

                if (logininfor != null) {
                    // The mother info request carries the new token. The rest of the login flow
                    // continues in mBellaLiaCallback.
                    String personinfo = ApiUrls.getBellaLiaUrl();
                    RequestParams params = new RequestParams().add("token", logininfor.getToken());
                    getLoginRequest(personinfo, params, mBellaLiaCallback);
                }
                try {
                    // openId is saved under both pwd and mobile, so the chat service below gets
                    // the same value as user name and password.
                    if (openId != null && !"".equals(openId)) {
                        SharedPrefUtils.putValue(getApplicationContext(), "pwd", openId);
                        SharedPrefUtils.putValue(getApplicationContext(), "mobile", openId);
                        Log.e("存入：", "" + SharedPrefUtils.getValue(getApplicationContext(), "mobile", "") + SharedPrefUtils.getValue(getApplicationContext(), "mobile", ""));
                    }
                    //保存好登陆信息
                    if (logininfor != null) {
                        // The mobile read back here is the openId stored just above, or an earlier
                        // saved value when openId was empty.
                        logininfor.setMobile((String) SharedPrefUtils
                                .getValue(getApplicationContext(), "mobile", ""));
                        CommonUtil.setLoginInfo(logininfor);
                        CommonUtil.saveCacheLoginInfo(logininfor);

                        // Starts ChatService with the login action and the credentials read back
                        // from preferences.
                        Intent bindSmack = new Intent(BindPhoneNumberChooseUserIdActivity.this,
                                ChatService.class);
                        bindSmack.setAction("com.xmpp.action_login");
                        Log.e("存入：", "" + SharedPrefUtils.getValue(getApplicationContext(), "mobile", ""));
                        String login_username = (String) SharedPrefUtils
                                .getValue(getApplicationContext(), "mobile", "");
                        String login_password = (String) SharedPrefUtils
                                .getValue(getApplicationContext(), "pwd", "");
                        bindSmack.putExtra("login_username", login_username);
                        bindSmack.putExtra("login_password", login_password);
                        Log.e("smack", login_username);
                        CommonUtil.GoogleStartService(BindPhoneNumberChooseUserIdActivity.this, bindSmack);
                    }
                    new RequestParams().add("token", getToken());
                    // The stored login status is reset to empty after the login is saved.
                    ConfigCache.putObject(MinoVioApplication.getInstance().getString(R.string.loginStatus), "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while saving clears the config cache and SpHelper preferences
                    // and reports a login error.
                    ConfigCache.clearCache();
                    SpHelper.clearAll(getBaseContext());
                    DialogHelper.dismissProgressDialog();
                    showToast("登录异常!");
                }
            } else {
                // A non-OK typed status shows the message carried by the parsed login info.
                showToast(logininfor.getMessage());
                DialogHelper.dismissProgressDialog();
            }
        }
    };

    /**
     * Each call builds a new adapter over the reply's list; row clicks go to onItemClick.
     */
    private void upDataUI(UserInfoListResult userInfoListResult) {
        ChooseMainUserNameListAdapter adapter = new ChooseMainUserNameListAdapter(this, userInfoListResult.data);
        mViewBinding.userList.setAdapter(adapter);
        mViewBinding.userList.setOnItemClickListener(this);
    }

    /**
     * Sends the chosen account to the server, identified by the row's motherId, and does nothing
     * while no row is selected. Only an OK reply moves on to quickLogin; failures are ignored.
     */
    public void determine() {
        if (info != null) {
            RequestParams params = new RequestParams();
            params.add("userName", userName);
            params.add("secletedUserId", info.motherId);
            params.add("openId", openId);
            if (!TextUtils.isEmpty(unionId)) {
                params.add("unionid", unionId);
            }
            postRequest(
                    ApiUrls.CHOOSE_MAIN_ACCOUNT
                    , params, new HttpUtil.ResultCallback() {
                        @Override
                        public void onErrorResponse(String url, RequestError error) {

                        }

                        @Override
                        public void onResponse(String url, String response) {
                            Log.v("determine", url + response);
                            // This local info shadows the selected-row field.
                            BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                            if (info.isResponseOk()) {
                                quickLogin();
                            }
                        }
                    });
        }
    }

    /**
     * Keeps a single selected row, updating both the visible check mark and the model flag.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // info and couponVH are updated on every click, even when the same row is clicked again.
        info = (UserInfoListResult.UserInfo) parent.getItemAtPosition(position);
        couponVH = (MainUserNameViewHolder) view.getTag();
        if (position != mSelectedPos) {
            //选择 改变选中记录 数据模型联动
            int first = mViewBinding.userList.getFirstVisiblePosition()-mViewBinding.userList.getHeaderViewsCount();
            int end = mViewBinding.userList.getLastVisiblePosition()-mViewBinding.userList.getHeaderViewsCount();

            //上一条 取消选中
            if (mSelectedPos >= first && mSelectedPos <= end) {
                MainUserNameViewHolder vh = (MainUserNameViewHolder) mViewBinding.userList.getChildAt(mSelectedPos -first).getTag();
                vh.checkedImageView.setSelected(false);
            }
            // 修改对象选中 save
            if (mSelectedPos >= 0) {
                userInfoListResult.data.get(mSelectedPos).isSelected = false;
            }
            //设置现在选中
            couponVH.checkedImageView.setSelected(true);
            userInfoListResult.data.get(position).isSelected = true;
            mSelectedPos = position;
        }
    }

    /**
     * The account list is requested on every resume, including the first, since onCreate does not
     * load it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfoList();
    }

    /**
     * Handles the mother profile reply that ends the login. It caches the profile, then re-uploads
     * a locally known stage, finishes with a result, or clears stale local data for the stage and
     * opens the home screen.
     */
    private final HttpUtil.ResultCallback mBellaLiaCallback = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogHelper.dismissProgressDialog();
            showToast(R.string.prompt_filing_net_exception);
            // A network failure still ends this screen with result 101 and sends the login and
            // refresh broadcasts.
            setResult(101, new Intent());
            Log.d("broadcast", "<--------send broadcast--------->");
            sendBroadcast(new Intent("com.minovio.health.action_login"));
            sendBroadcast(new Intent("action_refresh_activity"));
            ActivityStackManager.getInstance().finishActivity(BindPhoneNumberChooseUserIdActivity.this);
        }

        @Override
        public void onResponse(String url, String response) {
            Log.v("mBellaLiaCallback", response);
            DialogHelper.dismissProgressDialog();
            // An empty or null body stops here with the maintenance message.
            if (ViewHelper.nullToEmpty(response).isEmpty()) {
                showToast("服务器正在维护,请稍候....");
                return;
            } else {
                MothersResultInfo info = null;
                // A body Gson cannot parse also stops here.
                try {
                    info = getGson().fromJson(response, MothersResultInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("服务器正在维护,请稍候....");
                    return;
                }
                // Missing profile data or a non-OK status shows the server message twice, through
                // showToast and ToastHelper2, and stops.
                if (info.getMothersData() == null || !info.isResponseOk()) {
                    showToast(info.getMessage());
                    ToastHelper2.showString(BindPhoneNumberChooseUserIdActivity.this, info.getMessage());
                    return;
                }
                else if (info != null && info.getMothersData() != null && info.isResponseOk()) {
                    Log.v("info prelogin", info.getMothersData().toString());
                    // Gestation and section are cached only when non-empty; birthday and gender
                    // are cached as given.
                    if (!TextUtils.isEmpty(info.getMothersData().getGestation()))
                        ConfigCache.putObject("preg_week", info.getMothersData().getGestation());
                    CommonUtil.setUserInfo(info);
                    if (!TextUtils.isEmpty(info.getMothersData().section))
                        ConfigCache.putObject("key_babe_state", info.getMothersData().section);
                    ConfigCache.putObject("key_brith", info.getMothersData().birthday);

                    ConfigCache.putObject("key_gender", info.getMothersData().gender);

                    CommonUtil.saveCacheBellaLia(info);
                    String babystate = info.getMothersData().section;
                    // An empty, 0 or null section means the server account has no stage yet.
                    if (TextUtils.isEmpty(babystate) || "0".equals(babystate) || "null".equals(babystate)) {
                        // From the baby state screen the local stage is cleared and the screen
                        // ends with result 1000; from the mall it ends with RESULT_OK. Neither
                        // path uploads anything.
                        if (isFromBabyState2) {
                            SharedPrefUtils.putValue(BindPhoneNumberChooseUserIdActivity.this, "key_babe_state", "");
                            setResult(1000);
                            ActivityStackManager.getInstance().finishActivity(BindPhoneNumberChooseUserIdActivity.this);
                            return;
                        } else if (isFromMall) {
                            setResult(Activity.RESULT_OK);
                            ActivityStackManager.getInstance().finishActivity(BindPhoneNumberChooseUserIdActivity.this);
                            return;
                        }
                        // Otherwise the stage saved on the device is uploaded again; cases 1 and 2
                        // return at once and let the callback chain reload the profile.
                        String babystate2 = SharedPrefUtils.getPrefs().getString("key_babe_state", "");
                        RequestParams params = new RequestParams();
                        params.add("token", CommonUtil.getToken());
                        //如果设置过section值，则上传section值为 上次所选值
                        switch (babystate2) {
                            case "1":
                                // The saved due date is converted from yyyy年MM月dd日 to yyyy-MM-dd;
                                // pregTimeCallBack then sets section 1 and menstrualCycleCallBack
                                // reloads the profile.
                                String edcText = DateFormatTool.parseStr(SpHelper.getStringLogged(BindPhoneNumberChooseUserIdActivity.this, "anttime"), "yyyy年MM月dd日", "yyyy-MM-dd");
                                postRequest(ApiUrls.UPDATE_EDC, new RequestParams().add("edc", edcText).add("token", CommonUtil.getToken()), pregTimeCallBack);
                                return;
                            case "2":
                                // Birthday and gender come from local preferences, and
                                // babyBirthCallBack sends section 2 again before the reload.
                                String date = SharedPrefUtils.getPrefs().getString("key_brith", "");
                                String gender = SharedPrefUtils.getPrefs().getString("key_gender", "");
                                params.add("motherSection.birthday", date);
                                params.add("motherSection.gender", gender);
                                params.add("section", "2");
                                postRequest(ApiUrls.UPDATE_SECTION, params, babyBirthCallBack);
                                return;
                            case "3":
                                String moster = (String) SharedPrefUtils.getValue(BindPhoneNumberChooseUserIdActivity.this, "menstrualContinued", "");
                                String datemens = (String) SharedPrefUtils.getValue(BindPhoneNumberChooseUserIdActivity.this, "menstruationStartDate", "");
                                String stripper = (String) SharedPrefUtils.getValue(BindPhoneNumberChooseUserIdActivity.this, "menstrualCycle", "");
                                // The start date is cut to its first 10 characters when longer.
                                if (datemens.length() > 10)
                                    datemens = datemens.substring(0, 10);
                                params.add("menstrualContinued", moster);
                                params.add("section", "3");
                                params.add("menstruationStartDate", datemens);
                                params.add("menstrualCycle", stripper);
                                postRequest(ApiUrls.UPDATE_SECTION, params, menstrualCycleCallBack);
                                // Unlike cases 1 and 2, case 3 breaks instead of returning, so the
                                // stage screen below is also opened while the upload runs.
                                break;
                        }
                        // Reached for case 3 and for any other saved stage, including none: opens
                        // BabyState1Activity in add mode with request code 20.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean(AppConstants.keyAddState, true);
                        launchActivityForResult(BabyState1Activity.class, bundle, 20);
                        return;
                    }
                    // A known stage is saved locally before the stage-specific cleanup.
                    SharedPrefUtils.putValue(BindPhoneNumberChooseUserIdActivity.this, "key_babe_state", babystate);
                    Intent intent = new Intent();
                    switch (babystate) {
                        case "1":
                            //判断是否填写预产期
                            if ("".equals(info.getMothersData().getEdc())) {
                                // With no due date on the server, a locally saved due date is
                                // uploaded through the same chain; without one,
                                // SetPregTimeActivity opens for request code 4.
                                String lastpregTime =  SpHelper.getStringOr(BindPhoneNumberChooseUserIdActivity.this, "anttime", "");
                                if (!"".equals(lastpregTime)) {
                                    String edcText = DateFormatTool.parseStr(lastpregTime, "yyyy年MM月dd日", "yyyy-MM-dd");
                                    postRequest(ApiUrls.UPDATE_EDC, new RequestParams().add("edc", edcText).add("token", CommonUtil.getToken()), pregTimeCallBack);
                                }

                                else {
                                    //跳到填写预产期页面
                                    Intent pregIntent = new Intent(BindPhoneNumberChooseUserIdActivity.this, SetPregTimeActivity.class);
                                    startActivityForResult(pregIntent, 4);

                                }
                            } else {
                                //存 本地预产期
                                SpHelper.putString(BindPhoneNumberChooseUserIdActivity.this, "anttime", CommonUtil.calculatePreDate(info.getMothersData().getEdc()));
                                // The server due date replaces the local one, and pregnancy mode
                                // clears doctor-advice alarms, baby reminders and the local
                                // menstrual settings.
                                SharedPrefUtils.putValue(BindPhoneNumberChooseUserIdActivity.this, "edc", info.getMothersData().getEdc());
                                //清除医嘱提醒
                                ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                                //清除 宝宝提醒
                                ViewHelper.getInstance().clearBabyReminders();
                                //清除 本地例假
                                ViewHelper.getInstance().saveMenstrualSettings("", "", "");
                            }
                            break;
                        // Baby mode clears doctor-advice alarms and the local menstrual settings
                        // before checking the birthday.
                        case "2":
                            //清除医嘱提醒
                            ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                            //清除 本地例假
                            ViewHelper.getInstance().saveMenstrualSettings("", "", "");
                            //判断是否填写宝宝出生日期
                            if (!ViewHelper.nullToEmpty(info.getMothersData().birthday).isEmpty()) {
                                //存储宝宝出生日期/性别
                                SharedPrefUtils.putValue(BindPhoneNumberChooseUserIdActivity.this, "key_brith", info.getMothersData().birthday);
                                SharedPrefUtils.putValue(BindPhoneNumberChooseUserIdActivity.this, "key_gender", info.getMothersData().gender);
                                intent.putExtra("key_babe_state", babystate);
                            } else if (!isFromBabyState2) {
                                // Without a birthday the birth information screen opens for
                                // request code 6, except when this screen came from the baby state
                                // flow.
                                launchActivityForResult(BabyBirthInformationActivity.class, 6);
                            }
                            break;
                        // Menstrual mode keeps the server's start date, duration and cycle when a
                        // start date exists, otherwise opens the stage screen unless coming from
                        // the baby state flow.
                        case "3":
                            //清除医嘱提醒
                            ViewHelper.getInstance().clearDoctorsAdviceAlarms();
                            //清除 宝宝提醒
                            ViewHelper.getInstance().clearBabyReminders();
                            if (!ViewHelper.nullToEmpty(info.getMothersData().menstruationStartDate).isEmpty()) {
                                ViewHelper.getInstance().saveMenstrualSettings(info.getMothersData().menstruationStartDate, info.getMothersData().menstrualContinued, info.getMothersData().menstrualCycle);
                                intent.putExtra("key_babe_state", babystate);
                            } else if (!isFromBabyState2){
                                Bundle bundle = new Bundle();
                                bundle.putBoolean(AppConstants.keyAddState, true);
                                launchActivity(BabyState1Activity.class, bundle);
                            }
                    }
                    // For every non-empty section, including values not handled above, the login
                    // broadcasts go out and home opens in the same pass, even when a follow-up
                    // screen was just started.
                    Log.d("broadcast", "<--------send broadcast--------->");
                    sendBroadcast(new Intent("com.minovio.health.action_login"));
                    sendBroadcast(new Intent("action_refresh_activity"));
                    //跳转到首页
                    Intent intent2 = new Intent();
                    intent2.setClass(BindPhoneNumberChooseUserIdActivity.this, HomeActivity.class);
                    // CLEAR_TOP removes activities above an existing HomeActivity instance in the
                    // task.
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);
                    ActivityStackManager.getInstance().finishActivity(BindPhoneNumberChooseUserIdActivity.this);
                }

            }

        }
    };
    /**
     * After the due date upload, sets section 1; a failed upload shows the save error and ends the
     * chain.
     */
    private HttpUtil.ResultCallback pregTimeCallBack = new HttpUtil.ResultCallback() {
        @Override
        public void onErrorResponse(String url, RequestError error) {
            if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                showToast(error.getMessage());
            }
        }

        @Override
        public void onResponse(String url, String response) {
            JsonParser jp = new JsonParser(response);
            ResultInfo mresponse = jp.parse(ResultInfo.class);
            if (mresponse.isResponseOk()) {
                String nurl = ApiUrls.UPDATE_SECTION;
                // Only the section is sent here; the due date went in the previous request.
                postRequest(nurl, new RequestParams().add("token", getToken()).add("section", "1"), menstrualCycleCallBack);
            } else {
                showToast(R.string.prompt_save_fail);
                DialogHelper.dismissProgressDialog();
            }
        }
    };
    /**
     * After the birth data upload, posts section 2 again and hands over to menstrualCycleCallBack;
     * network errors end the chain silently.
     */
    private HttpUtil.ResultCallback babyBirthCallBack = new HttpUtil.ResultCallback() {

        @Override
        public void onErrorResponse(String url, RequestError error) {

        }

        @Override
        public void onResponse(String url, String response) {
            JsonParser jp = new JsonParser(response);
            ResultInfo mresponse = jp.parse(ResultInfo.class);
            if (mresponse.isResponseOk()) {
                String nurl = ApiUrls.UPDATE_SECTION;
                postRequest(nurl, new RequestParams().add("token", getToken()).add("section", "2"), menstrualCycleCallBack);
            } else {
                showToast(R.string.prompt_save_fail);
                DialogHelper.dismissProgressDialog();
            }

        }
    };

    /**
     * Shared last step for every stage upload, including the menstrual upload of case 3.
     */
    private HttpUtil.ResultCallback menstrualCycleCallBack = new HttpUtil.ResultCallback() {

        // A network error ends the chain with a toast; the screen stays open.
        @Override
        public void onErrorResponse(String url, RequestError error) {
            DialogHelper.dismissProgressDialog();
            showToast(R.string.prompt_filing_net_exception);
        }

        @Override
        public void onResponse(String url, String response) {
            JsonParser jp = new JsonParser(response);
            ResultInfo mresponse = jp.parse(ResultInfo.class);
            // The last link of every section-upload chain. A success here re-enters
            // mBellaLiaCallback with fresh data.
            if (mresponse.isResponseOk()) {
                String nurl = ApiUrls.getBellaLiaUrl();
                getRequest(nurl, new RequestParams().add("token", CommonUtil.getToken()), mBellaLiaCallback);
            } else {
                showToast(R.string.prompt_save_fail);
                DialogHelper.dismissProgressDialog();
            }

        }
    };
}
