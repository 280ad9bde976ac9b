/*
 * Runs the home screen's network calls for a view contract. Each public method builds ApiParams,
 * sends a Volley GET or POST together with the activity, and reports the result back through view
 * callbacks from an anonymous ResponseCallback. The view is the only state the calls share: stop()
 * sets it to null, and every callback that reports checks it first, so responses that arrive after
 * stop() are dropped. Three of the calls read the token from CommonUtil and return before sending
 * when it is missing. Construction links the pair by handing this presenter to the view.
 */
package com.minovio.health.ui.home;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import json.JsonParser;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.PationtNoticeItem;
import com.minovio.health.bean.SimpleDateBean2;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.MyLuanchInfoResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeActPresenterImp implements HomeActPresenter {
    /**
     * Set to null by stop() while requests may still be in flight, so each callback must
     * null-check it when its response arrives.
     */
    private HomeContract.HomeActView view;
    /**
     * Passed to every VolleyUtil call and to handleLoginStatus in stop().
     */
    private FragmentActivity activity;

    /**
     * setPresenter is called here at once, so the view passed in must be non-null even though the
     * callbacks later allow for null.
     */
    public HomeActPresenterImp(FragmentActivity activity, HomeContract.HomeActView view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    public void getLaunchInfo() {
        ApiParams apiParams = new ApiParams();
        VolleyUtil.getWithParams(ApiUrls.LAUNCH_INFO, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String jsonString) {
                // A null view, a null body or the literal text "null" ends here with no view
                // callback at all, unlike the failure branches below, which each report
                // getLaunchInfoFailed.
                if (view != null && jsonString != null && (!TextUtils.equals("null", jsonString))) {//为什么会存null嘞？ 返回的会有null
                    MyLuanchInfoResult result = null;
                    try {
                        // A parse exception is only printed; it leaves result null, so the failure
                        // branch below is taken.
                        result = new JsonParser(jsonString).parse(MyLuanchInfoResult.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (result != null) {
                        if (result.isResponseOk()) {
                            // Success needs a data object whose subject is non-empty after
                            // emptyIfNull; otherwise the view is told the call failed.
                            if (null != result.data && !StringUtils.emptyIfNull(result.data.subject).isEmpty()) {
                                view.getLaunchInfoSuccess(result.data);
                            } else
                                view.getLaunchInfoFailed();
                        } else {
                            view.getLaunchInfoFailed();
                        }
                    } else {
                        view.getLaunchInfoFailed();
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view != null) view.getLaunchInfoFailed();
            }

        });
    }

    public void getPationtNotices(View anchorView) {
        // An empty token stops this request as well as a null one, while getSnsLittleDot and
        // sendModuleStat stop only on null.
        if (TextUtils.isEmpty(CommonUtil.getToken())) return;
        ApiParams params = new ApiParams();
        params.with("readed", "0");
        params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.PATIENT_NOTICES, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String jsonString) {
                if (view == null) return;
                if (TextUtils.isEmpty(jsonString) || TextUtils.equals(jsonString, "null")) {
                    view.getPationtnoticesFailed();
                    return;
                }
                // The TypeToken keeps the generic list type, so Gson builds PationtNoticeItem
                // elements rather than plain maps.
                Type type = new TypeToken<BaseResult<List<PationtNoticeItem>>>() {
                }.getType();
                BaseResult<List<PationtNoticeItem>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(jsonString, type);
                // Gson gives null for an empty body; that case, a non-ok response and missing data
                // all report failure.
                if (baseResult == null || !baseResult.isResponseOk() || baseResult.data == null) {
                    view.getPationtnoticesFailed();
                    return;
                }
                if (baseResult.data.size() > 0) {//当有数据才显示
                    //筛选类型，控制type为1,2，3时候处理
                    List<PationtNoticeItem> pationtNoticeItemList = new ArrayList<>();
                    // Types 1 and 2 are always kept, type 3 only with state "0", and any other
                    // type is dropped; for example, items of type 1, type 3 with state "1" and
                    // type 5 leave a one-item list.
                    for (PationtNoticeItem item : baseResult.data) {
                        if (TextUtils.equals("1", item.getType()) || TextUtils.equals("2", item.getType())) {
                            pationtNoticeItemList.add(item);
                        } else if (TextUtils.equals("3", item.getType())) {
                            if (TextUtils.equals(item.getState(), "0")) {//3的状态为0的时候才会显示
                                pationtNoticeItemList.add(item);
                            }
                        }
                    }
                    // If filtering removes every item, neither success nor failure is called,
                    // unlike the empty-data case below.
                    if (pationtNoticeItemList.size() > 0)
                        view.getPationtnoticesSuccess(anchorView, pationtNoticeItemList);
                }else{
                    view.getPationtnoticesFailed();
                }
            }

            // Network errors are ignored, so the view gets no failure callback from this request.
            @Override
            public void onErrorResponse(String tag, VolleyError error) {

            }
        });
    }

    public void getSnsLittleDot() {
        // Only a null token stops this request; an empty token is still posted.
        if (CommonUtil.getToken() == null) return;
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        VolleyUtil.post(ApiUrls.SNS_LITTLE_DOT, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String jsonString) {
                if (view == null) return;
                Type type = new TypeToken<BaseResult<SimpleDateBean2>>() {
                }.getType();
                BaseResult<SimpleDateBean2> baseResult = MinoVioApplication.getInstance().getGson().fromJson(jsonString, type);
                // Only success reaches the view; a null result or a non-ok response produces no
                // callback, and errors below are ignored as well.
                if (baseResult != null && baseResult.isResponseOk()) {
                    view.getSnsLettleDotSuccess(baseResult.data);
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {

            }
        });
    }

    /**
     * Posts the phone as userName with the old and new passwords and no token. The failure text is
     * the server msg, or else the Volley error message, and otherwise the fixed fallback string.
     */
    public void changePassword(String phone, String oldPsw, String newPsw) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("userName", phone);
        apiParams.with("newPassword", newPsw);
        apiParams.with("oldPassword", oldPsw);
        VolleyUtil.post(ApiUrls.CHANGE_PASSWORD, apiParams, activity, new VolleyUtil.ResponseCallback() {

            @Override
            public void onResponse(String tag, String jsonString) {
                if (view == null) return;
                BaseResultInfo baseResultInfo = MinoVioApplication
                        .getInstance().getGson()
                        .fromJson(jsonString, BaseResultInfo.class);
                if (null != baseResultInfo && baseResultInfo.isResponseOk()) {
                    view.changgePwdSuccess();
                } else if (null != baseResultInfo && !TextUtils.isEmpty(baseResultInfo.msg)) {
                    view.changgePwdFailed(baseResultInfo.msg);
                } else {
                    view.changgePwdFailed("密码设置失败");
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null) return;
                if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                    view.changgePwdFailed(error.getMessage());
                } else {
                    view.changgePwdFailed("密码设置失败");
                }
            }
        });

    }

    /**
     * Posts the module name with the token; both callbacks are empty, so the outcome never reaches
     * the view.
     */
    public void sendModuleStat(String module) {
        if (CommonUtil.getToken() == null) return;
        ApiParams apiParams = new ApiParams();
        apiParams.with("module", module);
        apiParams.with("token", CommonUtil.getToken());
        VolleyUtil.post(ApiUrls.MODULE_STAT, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String jsonString) {
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
            }
        });
    }

    @Override
    public void stop() {
        // handleLoginStatus runs on every call, even a repeated one, before the view is cleared;
        // after this, no callback in this class reaches the view.
        VolleyUtil.handleLoginStatus(activity);
        if (view != null) {
            view = null;
        }
    }
}
