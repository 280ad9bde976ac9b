/*
 * Connects the app's user to the JMessage instant-messaging service and runs several server loads
 * whose results are stored in preferences or copied to the clipboard. login is the entry point for
 * messaging: on two specific failure codes it calls register, which fills in the nickname and
 * avatar from locally stored user and login data when they exist. The other methods are
 * independent of each other. Profile and avatar updates go through JMessageClient, group lookups
 * switch the group to no-disturb, and the Volley-based loads cache category lists, a config value
 * under key yunbaoKefuWeiXin and JifenRule data. Every result arrives asynchronously in a callback
 * that only logs, stores or copies it, so no method returns anything to its caller.
 */
package com.minovio.health.ui.Jim;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import json.JsonParser;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.StringResultInfo;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.CircleCategoryResult;
import com.minovio.health.protocol.model.GroupTitlenId;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.utils.AppPrefs;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JMessagePresenter
{
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String JMESSAGE = "JMessage";

    /**
     * Single shared instance, created lazily by getInstance and never cleared in this class.
     */
    private static JMessagePresenter instance;

    private JMessagePresenter()
    {

    }

    public static JMessagePresenter getInstance()
    {
        if(instance == null)
            instance = new JMessagePresenter();
        return instance;
    }

    /**
     * 帐号登录
     *
     * @param username
     * @param password
     */
    public void login(final String username, final String password)
    {

        // The call is asynchronous and its outcome is handled only in the callback, so login
        // returns before the user is logged in.
        JMessageClient.login(username, "123456", new BasicCallback() {
            @Override
            public void gotResult(int resultCode, String resultMessage) {
                if (resultCode == 0) {
                    Log.e(JMESSAGE, "loginJim Success, resultMessage = " + resultMessage);
                    // Success is recorded in app preferences under key JimLogin with value "1";
                    // nothing in this class clears it.
                    SpHelper.putString(MinoVioApplication.getInstance(), "JimLogin", "1");
                    // getMyInfo may return null here; the result is only logged, serialized with
                    // the application's Gson.
                    UserInfo md = JMessageClient.getMyInfo();
                    if (md != null) {
                        Log.e(JMESSAGE, "loginJim Success, getMyInfo = " + MinoVioApplication.getInstance().getGson().toJson(md));
                    } else {
                        Log.e(JMESSAGE, "loginJim Success, getMyInfo = failed");
                    }
                } else if (resultCode == 801003) {
                    // Result codes 801003 and 871304 both lead to register with the same username.
                    // register does not log in again afterwards, so another login call is needed
                    // once registration succeeds.
                    Log.e(JMESSAGE, "do rigesterJim, resultMessage = " + resultMessage);
                    register(username, "123456");
                }else if(resultCode == 871304)
                {
                    register(username, "123456");
                }
                else {
                    // Any other code is only logged and no retry happens.
                    Log.e(JMESSAGE, "login failed resultCode=" + resultCode + ", resultMessage = " + resultMessage);
                }
            }

            ;
        });
    }

    /**
     * 帐号注册
     *
     * @param phoneNumber
     * @param password
     */
    private void register(final String phoneNumber, String password)
    {


        // A RegisterOptionalUserInfo is built only when both the stored user info and its mothers
        // data exist. The avatar is added only if login info also exists, so a nickname can be
        // sent without an avatar.
        MothersResultInfo bellaLia = CommonUtil.getUserInfo();
        RegisterOptionalUserInfo info = null;
        if (bellaLia != null && bellaLia.getMothersData() != null)
        {
            info = new RegisterOptionalUserInfo();
            info.setNickname(bellaLia.getMothersData().getNickName());
            LoginResultInfo loginInfo = CommonUtil.getLoginInfo();
            if (loginInfo != null) {
                info.setAvatar(loginInfo.getHeadIconUrl());
            }
        }

        // With no optional info, the overload without it is used, so the account is created with
        // no nickname or avatar.
        if (info != null)
            JMessageClient.register(phoneNumber, "123456", info, new BasicCallback() {
                @Override
                public void gotResult(int resultCode, String resultMessage) {
                    // Every outcome, including 871304, is only logged, and callers get no signal.
                    if (resultCode == 0) {
                        Log.e(JMESSAGE, "rigester success ");
                    } else if (resultCode == 871304) {
                        Log.e(JMESSAGE, "rigester failed resultCode=" + resultCode + ", resultMessage = " + resultMessage);
                    } else {
                        Log.e(JMESSAGE, "rigester failed resultCode=" + resultCode + ", resultMessage = " + resultMessage);
                    }
                }
            });
        else
        {
            JMessageClient.register(phoneNumber, "123456", new BasicCallback() {

                @Override
                public void gotResult(int resultCode, String resultMessage) {
                    if (resultCode == 0) {
                        Log.e(JMESSAGE, "rigester success ");
                    } else if (resultCode == 871304) {
                        Log.e(JMESSAGE, "rigester failed resultCode=" + resultCode + ", resultMessage = " + resultMessage);
                    } else {
                        Log.e(JMESSAGE, "rigester failed resultCode=" + resultCode + ", resultMessage = " + resultMessage);
                    }
                }
            });
        }
    }

    private void copyToClipboard(String text)
    {
        // Empty or null text is ignored and the clipboard keeps its current content; a null
        // ClipboardManager is skipped as well.
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager cm = (ClipboardManager) MinoVioApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's description label; the copied content is the text passed
            // in.
            ClipData mClipData = ClipData.newPlainText("Label", text);
            if (cm != null)
                cm.setPrimaryClip(mClipData);

        }
    }


    /**
     * 更新个人信息
     *
     * @param field
     * @param value
     */
    public void updateMyInfo(final UserInfo.Field field, String value)
    {
        // If getMyInfo returns null, the update is silently skipped.
        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo == null)
            return;
        // value is applied only for the nickname field; for any other field, myInfo is sent
        // exactly as the SDK currently holds it.
        if (field == UserInfo.Field.nickname)
            myInfo.setNickname(value);

        JMessageClient.updateMyInfo(field, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int resultCode, String resultMessage) {
                if (resultCode == 0) {
                    Log.e(JMESSAGE, "updateMyInfo success ");
                } else {
                    Log.e(JMESSAGE, "updateMyInfo failed resultCode=" + resultCode + ", resultMessage = " + resultMessage);
                }
            }
        });
    }

    /**
     * 修改头像
     *
     * @param file
     */
    public void updateAvatar(File file)
    {

        // Uploads the given file as the avatar; success or failure is only logged.
        JMessageClient.updateUserAvatar(file, new BasicCallback() {

            @Override
            public void gotResult(int resultCode, String resultMessage) {

                if (resultCode == 0) {
                    Log.e(JMESSAGE, "updateUserAvatar success ");
                } else {
                    Log.e(JMESSAGE, "updateUserAvatar failed resultCode=" + resultCode + ", resultMessage = " + resultMessage);
                }
            }
        });

    }


    /**
     * 获取社区信息
     */
    public void loadCircleCategories()
    {
        // The token is added as a parameter only when present, but it is passed to the URL builder
        // even when null.
        ApiParams params = new ApiParams();
        if (CommonUtil.getToken() != null)
            params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.getCircleCategoryUrl(CommonUtil.getToken()), params, null, new VolleyUtil.ResponseCallback() {

            @Override
            public void onResponse(String url, String response) {
                CircleCategoryResult cateResult = null;
                try {
                    cateResult = new JsonParser(
                            response).parse(CircleCategoryResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse failure is swallowed and leaves cateResult null, so nothing is stored
                // and any earlier cached list stays as it was.
                if (cateResult != null && cateResult.getCircleCategories() != null) {
                    List<GroupTitlenId> data = new ArrayList<>();
                    if (cateResult != null) {
                        // Names and ids are parallel arrays: the loop length comes from the names
                        // array and the same index reads the id array, so the id array must be at
                        // least as long. For example, names ["A","B"] with ids [3,7] produce the
                        // items A→3 and B→7.
                        int length = cateResult.getCirCategoryNames().length;
                        if (CommonUtil.getToken() == null) {
                            for (int i = 0; i < length; i++) {
                                GroupTitlenId item = new GroupTitlenId();
                                item.setName(cateResult.getCirCategoryNames()[i]);
                                item.setId(cateResult.getCirCategoryId()[i]);
                                data.add(item);
                            }
                        } else {
                            for (int i = 0; i < length; i++) {
                                GroupTitlenId item = new GroupTitlenId();
                                item.setName(cateResult.getCirCategoryNames()[i]);
                                item.setId(cateResult.getCirCategoryId()[i]);
                                data.add(item);
                            }
                        }
                        // The list is written to both SpHelper and AppPrefs under the same key,
                        // circledata; the error path reads the SpHelper copy back.
                        SpHelper.putObject(MinoVioApplication.getInstance(), "circledata", data);

                        AppPrefs.put("circledata", data);
                    }
                }

            }

            @Override
            public void onErrorResponse(String requestUrl, VolleyError error) {
                // On a network error, the list last saved to SpHelper by onResponse is read back
                // and republished to AppPrefs under circledata.
                Type typelist = new TypeToken<List<GroupTitlenId>>() {
                }.getType();
                List<GroupTitlenId> list = (List<GroupTitlenId>) SpHelper.getObjectByType(MinoVioApplication.getInstance(),
                        "circledata", typelist);

                AppPrefs.put("circledata", list);
            }
        });

    }

    /**
     * 分享助手接口
     */
    public void loadClipboardText(FragmentActivity activity)
    {
        // Here the token is added without a null check. The params are folded into the URL by
        // buildUrl and sent through getNoParams.
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("configKey", "clipboard");

        VolleyUtil.getNoParams(VolleyUtil.buildUrl(ApiUrls.CONFIG_URL, params), activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                // The body is read as BaseResult<String>. Only a null result stops the copy; empty
                // or null data is then dropped by copyToClipboard.
                Type stringresult = new TypeToken<BaseResult<String>>() {
                }.getType();
                BaseResult<String> result = (BaseResult<String>) MinoVioApplication
                        .getInstance().getGson().fromJson(response, stringresult);
                if (result != null)
                    copyToClipboard(result.data);

            }

            // Errors are ignored and the clipboard is left as it was.
            @Override
            public void onErrorResponse(String requestUrl, VolleyError error) {

            }
        });
    }
    /**
     * 获取跟进群组信息
     */
    public void loadGroupInfo(long groupId) {
        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
            @Override
            public void gotResult(int status, String desc, GroupInfo groupInfo) {
                // Both branches act the same way: whatever the status, a non-null groupInfo is
                // switched to no-disturb and logged, and the status only changes the log text.
                if (status == 0) {
                    Log.d(JMESSAGE, "getGroupInfo " + (status == 0 ? "success" : "failed") + " gotResult: " + desc);
                    if (groupInfo != null) {
                        setGroupNoDisturb(groupInfo);
                        Log.d(JMESSAGE, "getGroupInfo " + (status == 0 ? "success" : "failed") + " ggroupInfo: " + groupInfo.toJson());
                    }
                } else {
                    Log.d(JMESSAGE, "getGroupInfo " + (status == 0 ? "success" : "failed") + " gotResult: " + desc);
                    if (groupInfo != null) {
                        setGroupNoDisturb(groupInfo);
                        Log.d(JMESSAGE, "getGroupInfo " + (status == 0 ? "success" : "failed") + " ggroupInfo: " + groupInfo.toJson());
                    }
                }
            }
        });
    }

    /**
     * 设置群组免打扰
     *
     * @param groupInfo
     */
    public void setGroupNoDisturb(final GroupInfo groupInfo) {
        // Null group info is ignored.
        if (groupInfo != null) {
            // The flag 1 turns no-disturb on for this group; the result is only logged.
            groupInfo.setNoDisturb(1, new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    if (status == 0) {
                        Log.d(JMESSAGE, "setNoDisturb " + (status == 0 ? "success" : "failed") + " gotResult: " + desc);
                    } else {
                        Log.d(JMESSAGE, "setNoDisturb " + (status == 0 ? "success" : "failed") + " resultCode=" + status + ",gotResult: " + desc);
                    }
                }
            });
        }
    }

    /**
     * 获取云宝客服微信
     */
    public void loadKefuWeixin() {
        // Without a token, nothing is requested.
        if (TextUtils.isEmpty(CommonUtil.getToken()))
            return;
        ApiParams params = new ApiParams();
        params.with("configKey", "yunbaoKefuWeiXin");
        params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.CONFIG_URL, params, null, new VolleyUtil.ResponseCallback() {

            @Override
            public void onResponse(String url, String response) {
                // An empty body or the literal text null is skipped before Gson parsing.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response))
                    return;
                StringResultInfo retInfo = MinoVioApplication.getInstance().getGson()
                        .fromJson(response, StringResultInfo.class);
                // Only a result whose isResponseOk holds is stored, under key yunbaokefuWx; errors
                // and failed results leave any earlier value in place.
                if (retInfo != null && retInfo.isResponseOk()) {
                    SpHelper.putString(MinoVioApplication.getInstance(),
                            "yunbaokefuWx", retInfo.data);
                }
            }

            @Override
            public void onErrorResponse(String requestUrl, VolleyError err) {
            }
        });
    }

    /**
     * 加载积分规则
     */
    public void loadJifenRule(FragmentActivity activity) {
        Log.d(JMESSAGE, "jifenRule: " + "--------------");
        Bundle options = new Bundle();
        // The bundle sets the isShowDialog flag to false and is passed as the last argument to
        // getWithParams; the request itself carries no parameters.
        options.putBoolean(activity.getString(R.string.isShowDialog), false);
        VolleyUtil.getWithParams(ApiUrls.JIFEN_RULE_URL, new ApiParams(), activity,
                new VolleyUtil.ResponseCallback() {

                    @Override
                    public void onResponse(String url, String response) {
                        com.apkfuns.logutils.LogUtils.i(url);
                        // Only a non-null response that parses to a JifenRule with isResponseOk is
                        // saved. putObjectByClass is given the object alone, with no key.
                        if (response != null) {
                            JifenRule jifenRule = new JsonParser(
                                    response).parse(JifenRule.class);
                            if (jifenRule != null && jifenRule.isResponseOk()) {
                                SpHelper.putObjectByClass(
                                        MinoVioApplication.getInstance(),
                                        jifenRule);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(String requestUrl,
                                                VolleyError err) {
                    }
                }, options);
    }

    /**
     * 发送token请求
     */
    public void sendTokenRequest() {
        // Fire-and-forget POST of the current token: both callbacks are empty, so the response and
        // any error are discarded.
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        VolleyUtil.post(ApiUrls.SEND_TOKEN_URL, params, null, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
            }

            @Override
            public void onErrorResponse(String requestUrl, VolleyError error) {
            }
        });
    }

    /**
     * 保存该新用户输入的vipNo
     */

    public void sendVipNo(String vipNo) {
        // Posts the token together with the given vipNo; as in sendTokenRequest, the outcome is
        // discarded.
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("vipNo", vipNo);
        VolleyUtil.post(ApiUrls.SAVE_VIP_NO_URL, params, null, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String requestUrl, VolleyError error) {

            }

            @Override
            public void onResponse(String url, String response) {
            }
        });
    }
}
