/*
 * Drives the account settings screen: onCreate registers this activity as the click listener for
 * each row and button, then shows the push-switch state, the summed cache size and the app
 * version, and onClick routes each tap by view id. Update checks go through update(), which sends
 * the installed version name to the server and passes any returned download link to
 * showUpdateDialogs. Logging out and account deletion share a teardown sequence: chat logout,
 * stopping FetalQuickenService2, clearing login info, wiping the ConfigCache, ObjectCacheUtil and
 * PreferenceHelper stores, sending ChatService its logout action and broadcasting the login
 * action, then finishing. Logout alone snapshots a set of preferences before the wipe and writes
 * them back afterwards. Deletion tears down only after the server confirms it. The datasize field
 * links the size calculation to the clear-cache branch, which uses it to skip the dialog when
 * nothing is cached.
 */
package com.minovio.health.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.velraria.service.FetalQuickenService2;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.UpdateResultInfo;
import com.minovio.health.smack.service.ChatService;
import com.minovio.health.utils.CacheUtil;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.DialogUtil;
import com.minovio.health.utils.ObjectCacheUtil;
import com.minovio.health.utils.PreferenceHelper;
import com.minovio.health.utils.ToastUtil;
import com.minovio.health.utils.ViewBindHelper;
import com.minovio.health.widget.SettingItemView;
import com.minovio.health.widget.basetools.ViewHelper;
import com.minovio.health.widget.basetools.dialogs.CommonCompleteListener;
import com.minovio.health.widget.zxscrollview.UserDefineScrollView;
import com.minovio.health.widget.zxserviceclock.MyAtTimeService;
import com.minovio.home.HomeActivity;

import app.xmpp.receivers.AnalyticsAgent;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.io.File;
import java.lang.reflect.Type;

import json.JsonParser;

import update.UpdateAppUtils;

/**
 * Views come from the fields annotated with ViewBindHelper ids, and this activity handles clicks
 * for all of them, so a new row needs both a setOnClickListener(this) in onCreate and a case in
 * onClick.
 */
public class SettingActivity extends BaseActivity {

    /**
     * Account deletion entry; a tap opens the warning dialog built in onClick.
     */
    @ViewBindHelper.ViewID(R.id.tv_unregister)
    private TextView tvUnregister;
    /**
     * Custom scroll container that receives the inherited gesture detector in onCreate.
     */
    @ViewBindHelper.ViewID(R.id.set_scrollview)
    private UserDefineScrollView      set_scrollview;
    @ViewBindHelper.ViewID(R.id.leftImage)                                   private ImageView    mIv_back;//返回键
    @ViewBindHelper.ViewID(R.id.tv_exit_current_account)                     private TextView mTv_exit_current_account;//退出当前账号
    /**
     * Push switch whose background drawable, not a checked state, shows whether push is on;
     * onCreate and onClick keep it in step with JPushInterface.isPushStopped.
     */
    @ViewBindHelper.ViewID(R.id.ib)                                          private ImageButton  mIb;//是否开启通知推送消息。
    @ViewBindHelper.ViewID(R.id.settingItemView_permission)                  private SettingItemView  setPermission;
    @ViewBindHelper.ViewBindInfo(viewId = R.id.settingItemView_changepwd) private SettingItemView  mSettingItemView_changepwd;//修改密码

    @ViewBindHelper.ViewBindInfo(viewId = R.id.settingItemView_check_update) private SettingItemView  mSettingItemView_check_update;//检查更新

    @ViewBindHelper.ViewBindInfo(viewId = R.id.settingItemView_aboutus) private SettingItemView  mSettingItemView_aboutus;//关于我们
    @ViewBindHelper.ViewBindInfo(viewId = R.id.settingItemView_clean_cache) private SettingItemView  mSettingItemView_clean_cache;//清除缓存

    /**
     * Cached JifenRule carried across logout: read before the stores are cleared and stored again
     * afterwards, or a new empty instance when none was cached.
     */
    private JifenRule info;
    /**
     * Formatted size text of the three measured folders, set in onCreate and again after a clear;
     * it stays empty if the calculation throws.
     */
    private String datasize = "";
    /**
     * Time of the latest check-update tap in a rapid series, or 0 when no series is running.
     */
    private long firstClickTime = 0;
    /**
     * Time of the current tap, compared with firstClickTime to measure the gap.
     */
    private long secendClickTime = 0;
    /**
     * Count of check-update taps in the current rapid series; reset to 0 when a gap exceeds 500
     * ms.
     */
    private int clickTimes = 0;


    /**
     * Reads versionName from this app's own package info; NameNotFoundException is declared rather
     * than handled, so update() and onCreate wrap the call in try/catch and skip their work if it
     * is thrown.
     */
    private String getVersionName() throws PackageManager.NameNotFoundException {
        PackageManager packageManager = getPackageManager();
        // 获取当前应用的版本名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
                PackageManager.GET_ACTIVITIES);
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Opens the system app-details screen, where the user can review permissions; the package: URI
     * built from getPackageName() selects this app.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    //取消注册
    private void unregister(){
        // Sends the deletion request with the token, the id from getUserId_2 and state "0".
        // Request setup sits in a try block, so an exception while building it is only logged.
        try {

            RequestParams params=new RequestParams();
            params.put("token", getToken());
            params.put("ids",getUserId_2());
            params.put("state","0");
            // Errors only show a toast with the server message, or a generic failure text when
            // that message is empty. The user stays signed in.
            getRequest(false, ApiUrls.UNREGISTER_URL, params, new HttpUtil.ResultCallback(){
                public void onErrorResponse(String url, RequestError error) {
                    if (!TextUtils.isEmpty(error.getMessage())){
                        ToastUtil.showString(SettingActivity.this, error.getMessage());
                    }else{
                        ToastUtil.showString(SettingActivity.this, "操作失败");
                    }

                }
                public void onResponse(String url, String response) {
                    // Parses into BaseResult<Object> with the application Gson; the TypeToken
                    // keeps the generic type, which a plain class literal would lose.
                    Type type =new TypeToken<BaseResult<Object>>(){}.getType();
                    BaseResult<Object> result=MinoVioApplication.getInstance().getGson().fromJson(response,type);
                    if (result.isResponseOk()){
                        Toast.makeText(SettingActivity.this, "注销成功", Toast.LENGTH_SHORT).show();

                        // Chat logout and the analytics restart are wrapped so that an exception
                        // there does not stop the local teardown that follows.
                        try {
                            JMessageClient.logout();
                            AnalyticsAgent.AnalyticsConfig config = new AnalyticsAgent.AnalyticsConfig();
                            config.type = 3;
                            config.enabled = true;
                            AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(), AnalyticsAgent.eventType, config);
                            String platform = (String) PreferenceHelper.getValue(getApplicationContext(), "platformstr", "");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Sends stop_action to FetalQuickenService2 through
                        // CommonUtil.GoogleStartService; the explicit package keeps the intent
                        // inside this app.
                        android.content.Intent service2=new android.content.Intent(SettingActivity.this, FetalQuickenService2.class);
                        service2.setAction("stop_action");
                        service2.setPackage("com.minovio.health");
                        CommonUtil.GoogleStartService(SettingActivity.this, service2);


                        // Unlike logout, nothing is snapshotted first, so after the three clears
                        // below no cached or preference values remain.
                        CommonUtil.setUserInfo(null);
                        CommonUtil.setLoginInfo(null);
                        //删除缓存、配置
                        ConfigCache.clearCache();
                        ObjectCacheUtil.clearAll(getBaseContext());
                        PreferenceHelper.clearAll(MinoVioApplication.instance);//退出登录时清空配置

                        // Sends ChatService its logout action, then broadcasts the login action to
                        // receivers in this package.
                        android.content.Intent chatService = new android.content.Intent(SettingActivity.this, ChatService.class)
                                .setAction("com.xmpp.action_logout");
                        chatService.setPackage("com.minovio.health");
                        startService(chatService);

                        android.content.Intent broadcast2=new android.content.Intent();
                        broadcast2.setAction("com.minovio.health.action_login");
                        broadcast2.setPackage("com.minovio.health");
                        sendBroadcast(broadcast2);

                        // HomeActivity may not exist; when it does, it is switched to tab 1 before
                        // this screen closes.
                        if (HomeActivity.mInstance != null) {
                            HomeActivity.mInstance.changgeHomeTable(1);
                        }
                        finish();
                    }else{
                        if (!TextUtils.isEmpty(result.msg)){
                            ToastUtil.showString(SettingActivity.this, result.msg);
                        }else{
                            ToastUtil.showString(SettingActivity.this, "操作失败");
                        }
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void update() {
        try {
            // Queries the update endpoint with the installed version name, "mom" and -1. If
            // getVersionName throws, no request is made at all.
            getRequest(false, ApiUrls.getUpdateUrl(getVersionName(),"mom",-1), new RequestParams(), new HttpUtil.ResultCallback() {
                public void onResponse(String url, String response) {
                    // A reply counts as a new version only when it is OK and carries a download
                    // URL; any other reply, including an OK one without a URL, shows the
                    // up-to-date toast.
                    UpdateResultInfo result = new JsonParser(response)
                            .parse(UpdateResultInfo.class);
                    if (result.isResponseOk() &&result.getUrl()!= null) {
                        // Passes the mandatory flag, the server message and the link; the version
                        // argument is an empty string on this path.
                        showUpdateDialogs(result.isMandatory(), result
                                        .getMessage(), "",
                                result.getUrl());
                    } else {

                        ToastUtil.showString(SettingActivity.this, "已是最新版!");
                    }

                }

                // Network failures show nothing here, unlike the error path in unregister().
                @Override
                public void onErrorResponse(String url, RequestError error) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id; each view that reaches here was given setOnClickListener(this) in
        // onCreate.
        switch (v.getId()) {
            //点击修改密码
            case R.id.settingItemView_changepwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            // Each tap sends an update request below, whatever state the tap series is in.
            case R.id.settingItemView_check_update:
                // The first tap starts a series, and a tap within 500 ms extends it and moves
                // firstClickTime forward; a longer gap ends it. Example: taps at 1000, 1300 and
                // 2000 ms give counts 1, then 2, then a reset to 0 because 2000 − 1300 = 700 >
                // 500; a fourth tap starts again at 1.
                if(firstClickTime == 0){
                    firstClickTime =System.currentTimeMillis();
                    clickTimes++;
                }else{
                    secendClickTime = System.currentTimeMillis();
                    if(secendClickTime - firstClickTime >500){
                        firstClickTime = 0;
                        clickTimes=0;
                    }else{
                        firstClickTime =secendClickTime;
                        clickTimes++;
                    }
                }
                // 跟服务器请求是否有新版本了
                update();

                break;
            case R.id.settingItemView_permission:
                openAppSettings();
                break;
            case R.id.settingItemView_aboutus:
                launchActivity(AboutusNewActivity.class);
                break;

            //点击清除缓存
            case R.id.settingItemView_clean_cache:
                // Only the exact text "0KB" counts as empty, so any other text, including the
                // empty string left by a failed size calculation, shows the confirmation dialog.
                if ("0KB".equals(datasize)) {
                    showToast(R.string.nocachedata);
                }else {
                    DialogUtil.showThreeTextDialog(this, "缓存包括录制的胎监音频，清空缓存的时候一起清除，确认清除缓存？", "取消", "确定", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int which) {
                            // Only callback value 2 clears; any other value closes the dialog
                            // without deleting anything.
                            if (which==2){
                                //清除缓存
                                CacheUtil.clearAll(SettingActivity.this);
                                // Deletes the healthDir folder and the Fhr folder under the app
                                // files dir, two of the three folders onCreate measures.
                                CacheUtil.deleteRecursive(new File(CommonUtil.getFilesDirPath(SettingActivity.this, AppConstants.healthDir)));
                                String folderPath = MinoVioApplication.getInstance().getFilesDir() + File.separator + "Fhr";
                                File fileFolder = new File(folderPath);
                                CacheUtil.deleteRecursive(fileFolder);
                                CacheUtil.deleteRecursive(new File(CommonUtil.getFilesDirPath(SettingActivity.this, AppConstants.healthDir)));
                                showToast((R.string.clearok));
                                // Recomputes the size after deleting so the row shows what
                                // remains, summing the same three folders as onCreate. The cache
                                // dir is counted even though it is not deleted directly here.
                                try {
                                    long fileSize = CacheUtil.getFolderSize(fileFolder) + CacheUtil.getFolderSize(SettingActivity.this.getCacheDir()) + CacheUtil.getFolderSize(new File(CommonUtil.getFilesDirPath(SettingActivity.this, AppConstants.healthDir)));
                                    datasize = CacheUtil.formatSize(fileSize);
                                    mSettingItemView_clean_cache.setRightText(datasize);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).show();
                }
                break;
            //推送开关
            case R.id.ib:
                // The live JPush state, not the drawable, decides the branch: stopped push resumes
                // at once, while stopping needs confirmation.
                if (JPushInterface.isPushStopped(MinoVioApplication.getInstance())) {
                    JPushInterface.resumePush(MinoVioApplication.getInstance());// 恢复推送服务
                    mIb.setBackgroundResource(R.drawable.ic_switch_button_select);//打开消息推送
                }else {
                    DialogUtil.showThreeTextDialog(SettingActivity.this, "关闭推送后你将停止接收系统的所有推送服务， 请谨慎操作", "取消操作", "确定关闭", new CommonCompleteListener() {
                        @Override
                        public void onCommonComplete(int which) {
                            // Push stops and the drawable changes only on callback value 2;
                            // cancelling leaves both unchanged.
                            if (which==2){
                                JPushInterface.stopPush(MinoVioApplication.getInstance());// 停止推送服务
                                mIb.setBackgroundResource(R.drawable.ic_switch_button_unselect);
                            }
                        }
                    }).show();
                }

                break;

            //点击退出当前账号
            case R.id.tv_exit_current_account:
                // Logout confirmation; callback value 2 runs the sequence below.
                DialogUtil.showThreeTextDialog(this, "确定退出当前账号？", "取消", "确定", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int which) {
                        if (which==2){

                            // As in unregister(), chat logout and analytics failures are only
                            // logged so the teardown still runs.
                            try {
                                JMessageClient.logout();
                                AnalyticsAgent.AnalyticsConfig config = new AnalyticsAgent.AnalyticsConfig();
                                config.type = 3;
                                config.enabled = true;
                                AnalyticsAgent.getInstance().start(MinoVioApplication.getInstance(), AnalyticsAgent.eventType, config);
                                String platform = (String) PreferenceHelper.getValue(getApplicationContext(), "platformstr", "");
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            android.content.Intent service2=new android.content.Intent(SettingActivity.this, FetalQuickenService2.class);
                            service2.setAction("stop_action");
                            service2.setPackage("com.minovio.health");
                            CommonUtil.GoogleStartService(SettingActivity.this, service2);


                            // From here the code snapshots values that must survive account
                            // switching, clears all three stores, then writes the snapshots back.
                            // Each read must happen before the clear calls, or the restored values
                            // would be the defaults.
                            CommonUtil.setUserInfo(null);
                            CommonUtil.setLoginInfo(null);
                            // Afterwards info is never null: a new JifenRule when nothing is
                            // cached, otherwise the cached one. The later putObjectByClass
                            // therefore always has an object to store.
                            info = ObjectCacheUtil.getObjectByClass(
                                    SettingActivity.this, JifenRule.class);
                            if (info == null) {
                                info = new JifenRule();
                            } else {
                                info = ObjectCacheUtil.getObjectByClass(
                                        SettingActivity.this, JifenRule.class);
                            }
                            // Defaults when a key is absent: false for the highlight flags and
                            // true for isFirstEnter, so an unset first-enter flag is restored as
                            // true.
                            boolean isHighlightHome = PreferenceHelper.getPrefs().getBoolean(getString(R.string.isHighlightHome), false);
                            boolean isHighlightHospHome = PreferenceHelper.getPrefs().getBoolean(getString(R.string.isHighlightHospHome), false);

                            boolean isFirstEnter = PreferenceHelper.getPrefs().getBoolean(getString(R.string.isFirstEnter), true);

                            // The blood notice switch lives in ObjectCacheUtil, not
                            // PreferenceHelper, and is restored to that same store.
                            boolean isBloodPush =ObjectCacheUtil.getBoolean2(SettingActivity.this,AppConstants.keyBloodNoticeSwitch,false);

                            // Baby state falls back to ConfigCache when the preference is empty,
                            // which only works because ConfigCache.clearCache has not run yet. It
                            // is restored into ObjectCacheUtil, not preferences.
                            String babe_state = PreferenceHelper.getPrefs().getString("key_babe_state", "");//切换账号不要清
                            if (TextUtils.isEmpty(babe_state)){
                                babe_state = (String) ConfigCache.getObject("key_babe_state");//切换账号不要清
                            }
                            String key_brith = PreferenceHelper.getPrefs().getString("key_brith", "");//切换账号不要清
                            String key_gender = PreferenceHelper.getPrefs().getString("key_gender", "")+ "";//切换账号不要清/胎宝宝的性别
                            String menstruationStartDatestr = PreferenceHelper.getPrefs().getString("menstruationStartDate", "");//切换账号不要清/记录经期开始时间字段
                            String menstrualContinuedstr = PreferenceHelper.getPrefs().getString("menstrualContinued", "");//切换账号不要清/月经持续天数
                            String menstrualCyclestr = PreferenceHelper.getPrefs().getString("menstrualCycle", "");//切换账号不要清/月经周期天数
                            // anttime is read from ObjectCacheUtil but written back to both
                            // ObjectCacheUtil and PreferenceHelper.
                            String anttime = ObjectCacheUtil.getStringOr(SettingActivity.this, "anttime", "");
                            //育儿期设置的数据
                            String ParentingPeriodSetAge=PreferenceHelper.getPrefs().getString(getString(R.string.ParentingPeriodSetAge),"");
                            String ParentingPeriodSetStature=PreferenceHelper.getPrefs().getString(getString(R.string.ParentingPeriodSetStature),"");
                            String ParentingPeriodSetWeight=PreferenceHelper.getPrefs().getString(getString(R.string.ParentingPeriodSetWeight),"");
                            String ParentingPeriodSetNextRemind=PreferenceHelper.getPrefs().getString(getString(R.string.ParentingPeriodSetNextRemind),"");
                            // Phone number and edc are kept. The password is not read, and is
                            // written as an empty string after the wipe.
                            String phone = PreferenceHelper.getPrefs().getString("mobile","");
                            String edc = PreferenceHelper.getPrefs().getString("edc", "");

                            String cityId = PreferenceHelper.getPrefs().getString(AppConstants.keyCityId, "");//切换账号不要清
                            String cityName = PreferenceHelper.getPrefs().getString(AppConstants.keyCityName, "");//切换账号不要清
                            String guaHaoHospitalId = PreferenceHelper.getPrefs().getString("guaHaoHospitalId", "");//切换账号不要清
                            String servicesId = PreferenceHelper.getPrefs().getString(AppConstants.keyServicesId, "");//切换账号不要清
                            String hospitalName = PreferenceHelper.getPrefs().getString(AppConstants.keyHospitalName, "");//切换账号不要清
                            String servicesName = PreferenceHelper.getPrefs().getString(AppConstants.keyServicesName, "");//切换账号不要清

                            boolean isHighlightHome1 = PreferenceHelper.getPrefs().getBoolean("isHighlightHome1", false);
                            boolean HomeFragment2 = PreferenceHelper.getPrefs().getBoolean("HomeFragment2", false);
                            boolean HomeFragment3 = PreferenceHelper.getPrefs().getBoolean("HomeFragment3", false);
                            boolean HomeFragment_Pregnant = PreferenceHelper.getPrefs().getBoolean("HomeFragment_Pregnant", false);

                            String netHospitalId = PreferenceHelper.getPrefs().getString(AppConstants.keyNetHospitalId, "");//切换账号不要清
                            String netHospitalName = PreferenceHelper.getPrefs().getString(AppConstants.keyNetHospitalName, "");//切换账号不要清
                            String netServicesId = PreferenceHelper.getPrefs().getString(AppConstants.keyNetServicesId, "");//切换账号不要清
                            String netServicesName = PreferenceHelper.getPrefs().getString(AppConstants.keyNetServicesName, "");//切换账号不要清
                            String adUrl = PreferenceHelper.getPrefs().getString(AppConstants.keyAdUrl, "");//切换账号不要清
                            // firstAccess defaults to true when the key has never been written.
                            boolean firstAccess=(boolean)PreferenceHelper.getValue(MinoVioApplication.getInstance().getApplicationContext(),AppConstants.keyFirstAccess,true);
                            //删除缓存、配置
                            ConfigCache.clearCache();
                            // These clears remove everything, including the values just read, so
                            // the restore below must use the local variables, not the stores.
                            ObjectCacheUtil.clearAll(getBaseContext());
                            PreferenceHelper.clearAll(MinoVioApplication.instance);//退出登录时清空配置
                            //恢复切换账号不要清的配置
                            PreferenceHelper.putValue(SettingActivity.this, AppConstants.keyAdUrl, adUrl);
                            // Each snapshot goes back under its original key. A key added to the
                            // snapshot list without a matching putValue here is lost on logout.
                            PreferenceHelper.putValue(SettingActivity.this, AppConstants.keyFirstAccess, firstAccess);
                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyNetServicesId,netServicesId);
                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyNetServicesName,netServicesName);
                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyNetHospitalId,netHospitalId);
                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyNetHospitalName,netHospitalName);

                            PreferenceHelper.putValue(getApplicationContext(), "mobile", phone);
                            PreferenceHelper.putValue(SettingActivity.this, getString(R.string.ParentingPeriodSetAge), ParentingPeriodSetAge);
                            PreferenceHelper.putValue(SettingActivity.this, getString(R.string.ParentingPeriodSetStature), ParentingPeriodSetStature);
                            PreferenceHelper.putValue(SettingActivity.this, getString(R.string.ParentingPeriodSetWeight), ParentingPeriodSetWeight);
                            PreferenceHelper.putValue(SettingActivity.this, getString(R.string.ParentingPeriodSetNextRemind), ParentingPeriodSetNextRemind);

                            // Stores the JifenRule held in info, an empty one if none was cached
                            // before logout.
                            ObjectCacheUtil.putObjectByClass(SettingActivity.this, info);
                            PreferenceHelper.putValue(SettingActivity.this, "key_brith", key_brith);//切换账号不要清
                            PreferenceHelper.putValue(SettingActivity.this, "key_gender", key_gender);//切换账号不要清
                            ObjectCacheUtil.putString(SettingActivity.this, "anttime", anttime);//切换账号不要清
                            PreferenceHelper.putValue(SettingActivity.this, getString(R.string.isFirstEnter), isFirstEnter);
                            PreferenceHelper.putValue(SettingActivity.this, "anttime", anttime);//切换账号不要清
                            ObjectCacheUtil.putString(SettingActivity.this, "key_babe_state", babe_state);//切换账号不要清
                            PreferenceHelper.putValue(SettingActivity.this, "edc", edc);
                            ObjectCacheUtil.putBoolean(SettingActivity.this, AppConstants.keyBloodNoticeSwitch, isBloodPush);//切换账号不要清

                            PreferenceHelper.putValue(SettingActivity.this, getString(R.string.isHighlightHome), isHighlightHome);
                            PreferenceHelper.putValue(SettingActivity.this, getString(R.string.isHighlightHospHome), isHighlightHospHome);
                            // The password entry is written as empty so no stored password
                            // survives logout.
                            PreferenceHelper.putValue(getApplicationContext(), "pwd", "");
                            PreferenceHelper.putValue(SettingActivity.this, "menstruationStartDate", menstruationStartDatestr);//经期开始时间
                            PreferenceHelper.putValue(SettingActivity.this, "menstrualContinued", menstrualContinuedstr);//月经持续天数
                            PreferenceHelper.putValue(SettingActivity.this, "menstrualCycle", menstrualCyclestr);//月经周期天数
                            // Login info is cleared a second time after the restores, matching the
                            // call before the snapshot.
                            CommonUtil.setLoginInfo(null);

                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyCityId,cityId);
                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyCityName,cityName);
                            PreferenceHelper.putValue(SettingActivity.this,"guaHaoHospitalId",guaHaoHospitalId);
                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyServicesId,servicesId);
                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyHospitalName,hospitalName);
                            PreferenceHelper.putValue(SettingActivity.this,AppConstants.keyServicesName,servicesName);

                            PreferenceHelper.putValue(SettingActivity.this,"isHighlightHome1",isHighlightHome1);
                            PreferenceHelper.putValue(SettingActivity.this,"HomeFragment2",HomeFragment2);
                            PreferenceHelper.putValue(SettingActivity.this,"HomeFragment3",HomeFragment3);
                            PreferenceHelper.putValue(SettingActivity.this,"HomeFragment_Pregnant",HomeFragment_Pregnant);

                            // The logout intent goes to ChatService before stopService is called
                            // on it further down.
                            android.content.Intent chatService = new android.content.Intent(SettingActivity.this, ChatService.class)
                                    .setAction("com.xmpp.action_logout");
                            chatService.setPackage("com.minovio.health");
                            startService(chatService);

                            android.content.Intent broadcast2=new android.content.Intent();
                            broadcast2.setAction("com.minovio.health.action_login");
                            broadcast2.setPackage("com.minovio.health");
                            sendBroadcast(broadcast2);

                            if (HomeActivity.mInstance != null) {
                                HomeActivity.mInstance.changgeHomeTable(1);
                            }
                            // Stops music playback through ViewHelper, then stops ChatService and
                            // the MyAtTimeService timer, and signs the Umeng profile out before
                            // finishing.
                            ViewHelper.getInstance().startMusicService(SettingActivity.this,"stopMusic");//结束播放
                            Intent chatServiceIntent = new Intent(SettingActivity.this, ChatService.class);
                            stopService(chatServiceIntent);
                            //停止定时器
                            Intent toService = new Intent(SettingActivity.this, MyAtTimeService.class);
                            stopService(toService);
                            MobclickAgent.onProfileSignOff();
                            finish();
                        }
                    }
                }).show();
                break;
            // Deletion uses a four-text dialog whose bundle sets the isTouchClose key to true.
            // Only callback value 1 sends the request.
            case R.id.tv_unregister:
                Bundle bundle = new Bundle();
                bundle.putBoolean(getResources().getString(R.string.isTouchClose), true);
                DialogUtil. showFourTextDialog(SettingActivity.this, "操作警告",
                        "注销后账户将删除，数据不能恢复，请确认您已保存好应用中您可能会需要的数据信息，注销后将无法找回，请确认是否注销？", "注销", "点错了", new CommonCompleteListener() {
                    @Override
                    public void onCommonComplete(int which) {
                        if (which==1){
                            unregister();
                        }
                    }
                }, bundle).show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The white status bar is applied only above KitKat (API 19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setStatusBar(android.graphics.Color.WHITE);
        }
        // Hands the inherited gestureDetector to the custom scroll view.
        set_scrollview.gestureDetector=gestureDetector;
        // Broadcasts the login action to receivers in this package each time the screen is
        // created, the same action sent after logout and deletion.
        android.content.Intent broadcast = new android.content.Intent();
        broadcast.setAction("com.minovio.health.action_login");
        broadcast.setPackage("com.minovio.health");
        sendBroadcast(broadcast);

        //设置左上角返回按钮点击事件
        setCommonBackListener(mIv_back);

        //监听是否开启通知推送
        mIb.setOnClickListener(this);
        // The switch drawable is set from the live JPush state each time the screen is created.
        boolean b = JPushInterface.isPushStopped(this);
        if (b){
            mIb.setBackgroundResource(R.drawable.ic_switch_button_unselect);
        }else {
            mIb.setBackgroundResource(R.drawable.ic_switch_button_select);
        }

       //退出当前账号
        mTv_exit_current_account.setOnClickListener(this);

        //点击修改密码
        mSettingItemView_changepwd.setOnClickListener(this);

        //点击检查更新
        mSettingItemView_check_update.setOnClickListener(this);

        //点击关于我们
        mSettingItemView_aboutus.setOnClickListener(this);

        //点击清除缓存
        mSettingItemView_clean_cache.setOnClickListener(this);
        tvUnregister.setOnClickListener(this);

        //打开系统权限设置页面
        setPermission.setOnClickListener(this);

        //计算缓存数据大小
        try {
            // The size shown on the clear-cache row is the sum of the Fhr folder under the files
            // dir, the cache dir and the healthDir folder. If any step throws, the row keeps its
            // layout text and datasize stays empty.
            String folderPath = MinoVioApplication.getInstance().getFilesDir() + File.separator + "Fhr";
            File fileFolder = new File(folderPath);
            long fileSize = CacheUtil.getFolderSize(fileFolder) + CacheUtil.getFolderSize(getCacheDir()) + CacheUtil.getFolderSize(new File(CommonUtil.getFilesDirPath(this, AppConstants.healthDir)));
            datasize = CacheUtil.formatSize(fileSize);
            mSettingItemView_clean_cache.setRightText(datasize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //显示当前版本号
        try {
            // Shows "当前版本v" plus the version name, so a versionName of 3.2.1 reads 当前版本v3.2.1; on
            // failure the row keeps its layout text.
            mSettingItemView_check_update.setRightText("当前版本v"+getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //显示更新信息提示
    public void showUpdateDialogs( boolean isMand, String message,
                                   String version, String link) {

        // Builds the dialog's look: PLENTIFUL style, the "下次再说" cancel text, custom logo and
        // button background, a black title of size 18 and dark grey content text.
        model.UiConfig uiConfig = new model.UiConfig();
        uiConfig.setUiType("PLENTIFUL");
        uiConfig.setCancelBtnText("下次再说");
        uiConfig.setUpdateLogoImgRes(com.minovio.health.R.drawable.svg_ic_update);
        uiConfig.setUpdateBtnBgRes(com.minovio.health.R.drawable.custom_button_bg);
        uiConfig.setTitleTextColor(Color.BLACK);
        uiConfig.setTitleTextSize(18.0F);
        uiConfig.setContentTextColor(Color.parseColor("#ff333333"));
        // isMand is passed in two positions and its negation in one, so mandatory and optional
        // updates differ only in those three arguments. The download path is the babyHeartDir
        // files path plus "/minovio".
        model.UpdateConfig updateConfig = new model.UpdateConfig(
                false,
                true,
                !isMand,
                false,
                isMand,
                CommonUtil.getFilesDirPath(this, AppConstants.babyHeartDir)+"/minovio",
                "yunbaonew",
                257,
                false,
                true,
                com.minovio.health.R.drawable.ic_launcher,
                false,
                true,
                version,
                3125
        );
        // Logs the base download directory, without the "/minovio" suffix used in the config.
        Log.d(TAG,"PATH = "+CommonUtil.getFilesDirPath(this, AppConstants.babyHeartDir));
        // Hands over the link, a title made of the fixed prefix plus version, and the message
        // (replaced by "" when null or empty), then starts the update flow with both configs.
        UpdateAppUtils
                .getInstance()
                .apkUrl(link)
                .updateTitle("发现新版本了"+version)
                .updateContent(TextUtils.isEmpty(message)? "" : message)
                .updateConfig(updateConfig)
                .uiConfig(uiConfig)
                .setUpdateDownloadListener(new listener.UpdateDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int percent) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(@NonNull Throwable error) {

                    }
                })
                .update();

    }

}
