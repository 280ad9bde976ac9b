/*
 * Singleton that wraps the JMessage IM client and a few HTTP calls made around login. loginJim
 * signs in, and on two specific error codes it falls back to registerJim. Registration only logs,
 * so a later loginJim (for example via connect) is what actually signs in. Other methods fetch
 * server config (circle categories, the yunbaoKefuWeiXin value, the jifen rule) and store it in
 * preference helpers or an in-memory cache, while the group and profile calls act on the logged-in
 * IM user. Callbacks only log or store and report nothing back to callers.
 */
package appstate;

import android.app.Activity;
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

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.StringResultInfo;
import com.minovio.health.protocol.model.CircleCategoryResult;
import com.minovio.health.protocol.model.GroupTitlenId;
import com.minovio.health.protocol.model.JifenRule;
import com.minovio.health.protocol.model.LoginResultInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.ResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ConfigCache;
import com.minovio.health.utils.SharedPrefUtils;
import com.minovio.health.utils.SpHelper;

import json.JsonParser;

import logging.Logger2;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImManager {

    /**
     * Created on the first getInstance call and then kept in this static field for the life of the
     * process.
     */
    private static ImManager instance;
    /**
     * Held between bind and reset.
     */
    private Activity activity;

    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private ImManager() {
    }


    public static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }


    /**
     * Registers userName with JMessage. When the stored user profile and its mothers data both
     * exist, the registration carries the nickname, plus the head-icon URL as avatar if login info
     * is present; otherwise a bare registration is sent. Either way the callback only logs, and
     * the user is not logged in afterwards.
     */
    private void registerJim(final String userName, String psw) {

        final MothersResultInfo userInfo = CommonUtil.getUserInfo();

        // Stays null unless profile data is available, and that null check chooses between the two
        // register overloads below.
        RegisterOptionalUserInfo registerOptionalUserInfo = null;
        if (userInfo!=null&&userInfo.getMothersData()!=null) {
            registerOptionalUserInfo = new RegisterOptionalUserInfo();
            registerOptionalUserInfo.setNickname(userInfo.getMothersData().getNickName());
            LoginResultInfo loginResultInfo = CommonUtil.getLoginInfo();
            if (loginResultInfo!=null) {
                registerOptionalUserInfo.setAvatar(loginResultInfo.getHeadIconUrl());
            }
        }
        if (registerOptionalUserInfo!=null) {
            JMessageClient.register(userName, "123456", registerOptionalUserInfo,new BasicCallback() {
                @Override
                public void gotResult(final int status, final String responseMessage) {

                    if (status == 0) {
                        Log.e("JMessage", "rigester success ");
                    } else if (status == 871304) {
                        Log.e("JMessage", "rigester failed resultCode="+status+", resultMessage = " + responseMessage);
                    } else {
                        Log.e("JMessage", "rigester failed resultCode="+status+", resultMessage = " + responseMessage);
                    }

                }
            });
        } else {
            JMessageClient.register(userName, "123456", new BasicCallback() {
                @Override
                public void gotResult(final int status, final String responseMessage) {

                    if (status == 0) {
                        Log.e("JMessage", "rigester success ");
                    } else if (status == 871304) {
                        Log.e("JMessage", "rigester failed resultCode="+status+", resultMessage = " + responseMessage);
                    } else {
                        Log.e("JMessage", "rigester failed resultCode="+status+", resultMessage = " + responseMessage);
                    }

                }
            });
        }
    }

    /**
     * Sends one profile field of the logged-in IM user to the server, and returns silently when
     * getMyInfo gives null because nobody is logged in.
     */
    public void updateUserInfo(final UserInfo.Field field, final String value) {

        UserInfo myInfo = JMessageClient.getMyInfo();
        if (myInfo == null) {
            return;
        }

        // Only the nickname field copies value into the local UserInfo; for any other field,
        // updateMyInfo sends whatever that object already holds.
        if (field == UserInfo.Field.nickname) {
            myInfo.setNickname(value);
        }

        JMessageClient.updateMyInfo(field, myInfo, new BasicCallback() {
            @Override
            public void gotResult(final int status, final String responseMessage) {

                if (status == 0) {
                    Log.e("JMessage", "updateMyInfo success ");
                } else {
                    Log.e("JMessage", "updateMyInfo failed resultCode="+status+", resultMessage = " + responseMessage);
                }

            }
        });
    }

    /**
     * Fetches circle categories and caches them as name/id pairs under the key circledata, both in
     * SpHelper storage and in ConfigCache. It passes no activity to HttpUtil, and the token goes
     * into the URL builder and, when present, into the parameters too.
     */
    public void loadCircleCategories() {
        RequestParams requestParams = new RequestParams();
        if (CommonUtil.getToken() != null) {
            requestParams.put("token", CommonUtil.getToken());
        }
        HttpUtil.getWithParams(ApiUrls.circleCategoryUrl(CommonUtil.getToken()), requestParams, null, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                CircleCategoryResult circleCategoryResult = null;
                // A parse failure is caught and leaves the result null, which the next check turns
                // into an early return that leaves both caches untouched.
                try {
                    circleCategoryResult = new JsonParser(response).parse(CircleCategoryResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (circleCategoryResult == null || circleCategoryResult.getCircleCategories() == null) {
                    return;
                }
                List<GroupTitlenId> list = new ArrayList<>();
                // Names and ids are paired by index, so the id array must be at least as long as
                // the names array; for example, three names with ids [7, 9, 12] give (name0, 7),
                // (name1, 9), (name2, 12).
                int len = circleCategoryResult.getCirCategoryNames().length;
                GroupTitlenId group;
                if (CommonUtil.getToken() != null) {
                    for (int i = 0; i < len; i++) {
                        group = new GroupTitlenId();
                        group.setName(circleCategoryResult.getCirCategoryNames()[i]);
                        group.setId(circleCategoryResult.getCirCategoryId()[i]);
                        list.add(group);
                    }
                } else {
                    for (int i = 0; i < len; i++) {
                        group = new GroupTitlenId();
                        group.setName(circleCategoryResult.getCirCategoryNames()[i]);
                        group.setId(circleCategoryResult.getCirCategoryId()[i]);
                        list.add(group);
                    }
                }
                // This persisted copy is what the error branch below falls back to.
                SpHelper.putObject(MinoVioApplication.getInstance(), "circledata", list);
                ConfigCache.putObject("circledata", list);
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // On a failed request, the list persisted by the last successful response is read
                // back and pushed into ConfigCache, so readers of the in-memory cache still get
                // earlier data.
                Type listType = new TypeToken<List<GroupTitlenId>>() {
                }.getType();
                List<GroupTitlenId> oldCircledata = (List) SpHelper.getObjectByType(MinoVioApplication.getInstance(), "circledata", listType);
                ConfigCache.putObject("circledata", oldCircledata);
            }
        });

    }

    /**
     * Looks up a group by id. Whenever the callback delivers a non-null GroupInfo it switches that
     * group to no-disturb, even when the status is non-zero.
     */
    public void loadGroupInfo(long gid) {
        JMessageClient.getGroupInfo(gid, new GetGroupInfoCallback() {
            @Override
            public void gotResult(final int status, final String desc, GroupInfo ggroupInfo) {
                if (status == 0) {
                    Log.d("JMessage", "getGroupInfo success gotResult: " + desc);
                    if (ggroupInfo != null) {
                        setNoDisturb(ggroupInfo);
                        Log.d("JMessage", "getGroupInfo success ggroupInfo: " + ggroupInfo.toJson());
                    }

                } else {
                    Log.d("JMessage", "getGroupInfo failed gotResult: " + desc);
                    if (ggroupInfo != null) {
                        setNoDisturb(ggroupInfo);
                        Log.d("JMessage", "getGroupInfo failed ggroupInfo: " + ggroupInfo.toJson());
                    }
                }
            }
        });
    }

    /**
     * Fetches the yunbaoKefuWeiXin config value and stores it under yunbaokefuWx. Without a token
     * it is skipped entirely, and errors are ignored, which leaves any previously stored value in
     * place.
     */
    public void loadKefuWeixin() {
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("configKey", "yunbaoKefuWeiXin");
        requestParams.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.CONFIG_URL, requestParams, null, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                // Guards against an empty body or the literal text null before handing the body to
                // Gson.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    return;
                }
                StringResultInfo stringResultInfo= MinoVioApplication.getInstance().getGson().fromJson(response, StringResultInfo.class);
                if (stringResultInfo!=null&&stringResultInfo.isResponseOk()) {
                    SpHelper.putString(MinoVioApplication.getInstance(),"yunbaokefuWx",stringResultInfo.data);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Downloads the jifen rule with the given activity as request context, and stores the parsed
     * object by class only when the response is ok; on error the stored copy stays as it was.
     */
    public void loadJifenRule(final FragmentActivity act) {
        Log.d("JMessage", "jifenRule: --------------");

        // This bundle is passed as the last HttpUtil argument and carries false under the key read
        // from the isShowDialog string resource.
        Bundle bundle = new Bundle();
        bundle.putBoolean(act.getString(R.string.isShowDialog), false);
        HttpUtil.getWithParams(ApiUrls.JIFEN_RULE_URL, new RequestParams(), act, new HttpUtil.ResultCallback() {

            @Override
            public void onResponse(String url, String response) {
                Logger2.log(url);
                if (response != null) {
                    // Parsed as JifenRule but held as its ResultInfo supertype, which is all the
                    // status check and the store call below need.
                    ResultInfo jifenRule = new JsonParser(response).parse(JifenRule.class);
                    if (jifenRule == null || !jifenRule.isResponseOk())
                        return;
                    SpHelper.putObjectByClass(MinoVioApplication.getInstance(), jifenRule);
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

        }, bundle);
    }

    /**
     * Logs into JMessage as userName. Success records JimLogin=1 in preferences, two specific
     * error codes trigger registerJim instead, and any other code is only logged.
     */
    public void loginJim(final String userName, String psw) {
        Log.e("JMessage", "loginJim userName="+userName);
        JMessageClient.login(userName, "123456", new BasicCallback() {
            @Override
            public void gotResult(int status, final String responseMessage) {
                if (status == 0) {
                    Log.e("JMessage", "loginJim Success, resultMessage = " + responseMessage);
                    SpHelper.putString(MinoVioApplication.getInstance(),"JimLogin","1");
                    UserInfo userInfo=JMessageClient.getMyInfo();
                    if (userInfo!=null) {
                        Log.e("JMessage", "loginJim Success, getMyInfo = " + MinoVioApplication.getInstance().getGson().toJson(userInfo));
                    } else {
                        Log.e("JMessage", "loginJim Success, getMyInfo = failed");
                    }
                } else if (status == 801003) {
                    Log.e("JMessage", "do rigesterJim, resultMessage = " + responseMessage);
                    // Registration does not log in, so the user stays logged out until loginJim
                    // runs again.
                    registerJim(userName, "123456");
                } else if (status == 871304) {
                    registerJim(userName, "123456");
                } else {
                    Log.e("JMessage", "login failed resultCode="+status+", resultMessage = " + responseMessage);
                }
            }
        });
    }


    /**
     * Drops the activity reference taken by bind, so the long-lived singleton no longer keeps that
     * activity reachable.
     */
    public void reset() {
        activity = null;
    }

    public void bind(Activity activity) {
        this.activity = activity;
    }

    /**
     * Logs the stored motherId into JMessage when no user is logged in there yet.
     */
    public void connect() {
        // Checking getMyInfo first avoids starting a second login while a session is already
        // active.
        if (JMessageClient.getMyInfo() == null) {
            loginJim((String) SharedPrefUtils.getValue(MinoVioApplication.getInstance(), "motherId", ""), "");
        }
    }

    /**
     * Posts the current token to the sync endpoint; both callbacks are empty, so the app sees
     * neither success nor failure.
     */
    public void syncToken() {
        RequestParams requestParams=new RequestParams();
        requestParams.put("token",CommonUtil.getToken());
        HttpUtil.post(ApiUrls.SYNC_TOKEN_URL, requestParams, null, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * Posts the token and vipno to the bind endpoint without waiting on or reporting the outcome,
     * because both callbacks are empty.
     */
    public void bindVipNo(String vipno) {
        RequestParams requestParams=new RequestParams();
        requestParams.put("token",CommonUtil.getToken());
        requestParams.put("vipNo",vipno);
        HttpUtil.post(ApiUrls.BIND_VIP_NO_URL, requestParams, null, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });

    }

    /**
     * Requests no-disturb with value 1 for the group; null input is ignored and the result is only
     * logged.
     */
    public void setNoDisturb(GroupInfo ggroupInfo) {
        if (ggroupInfo != null) {
            ggroupInfo.setNoDisturb(1, new BasicCallback() {
                @Override
                public void gotResult(final int status, final String desc) {
                    if (status == 0) {
                        Log.d("JMessage", "setNoDisturb success gotResult: " + desc);
                    } else {
                        Log.d("JMessage", "setNoDisturb failed resultCode="+status+",gotResult: " + desc);
                    }
                }
            });
        }

    }

    /**
     * Uploads the file as the logged-in user's avatar; the outcome is only logged, so callers
     * cannot tell whether it failed.
     */
    public void updateAvatar(File avatarFile) {
        JMessageClient.updateUserAvatar(avatarFile, new BasicCallback() {
            @Override
            public void gotResult(final int status, final String responseMessage) {
                if (status == 0) {
                    Log.e("JMessage", "updateUserAvatar success ");
                } else {
                    Log.e("JMessage", "updateUserAvatar failed resultCode="+status+", resultMessage = " + responseMessage);
                }
            }
        });
    }
}
