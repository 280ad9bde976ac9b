/*
 * Presenter for the course list screen. It serves a category config lookup, an offline course list
 * and two variants of the main course list. Each method fills ApiParams and sends a Volley GET.
 * The reply is parsed with the application's Gson into StringResultInfo or a BaseResult wrapping a
 * list, and one success or failure method on the view is called. Failure text is the server's msg
 * if it has one, else the VolleyError message, else a fixed fallback. Callbacks check the view for
 * null and stop() clears it, so any reply after stop() is ignored.
 */
package com.minovio.health.ui.telberex;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.StringResultInfo;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.lang.reflect.Type;
import java.util.List;

public class SchoolClassListPresenterImp implements SchoolClassListPresenter {
    /**
     * Set in the constructor and cleared by stop(). Each callback checks it before reporting.
     */
    private SchoolContract.SchoolClassListView view;
    private FragmentActivity activity;

    public SchoolClassListPresenterImp(FragmentActivity activity, SchoolContract.SchoolClassListView mView) {
        this.activity = activity;
        view = mView;
        // The view gets this presenter during construction, before any list request can be made.
        mView.setPresenter(this);
    }

    /**
     * Fetches the config value stored under configKey. With no stored token it returns at once,
     * and the view gets no callback at all, neither success nor failure.
     */
    public void loadCategory(String configKey) {
        if (TextUtils.isEmpty(CommonUtil.getToken())) return;
        ApiParams apiParams = new ApiParams();
        apiParams.with("configKey", configKey);
        apiParams.with("token",CommonUtil.getToken());

         // Unlike the other requests in this class, this one passes null instead of the activity
         // to VolleyUtil.
         VolleyUtil.getWithParams(ApiUrls.CONFIG, apiParams, null, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // Only a non-empty, non-"null" body reaches the view. Otherwise the view
                    // gets the fixed failure text.
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        StringResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, StringResultInfo.class);
                        if (resultInfo != null && resultInfo.isResponseOk()) {
                            // A parsed result that is not OK and has no msg gets the same fixed
                            // text as an empty body.
                            view.getCatagorySuccess(resultInfo.data);
                        } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                            view.getCatagoryFailed(resultInfo.msg);
                        } else {
                            view.getCatagoryFailed("未获取到配置信息");
                        }
                    } else {
                        view.getCatagoryFailed("未获取到配置信息");
                    }

                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        // A transport error with no message gets the same fixed text, so the
                        // failure callback always receives a non-empty string.
                        view.getCatagoryFailed(error.getMessage());
                    } else {
                        view.getCatagoryFailed("未获取到配置信息");
                    }
                }
            }
        });
    }

    /**
     * Pages through offline courses with a fixed page size of 15 and a fixed status of 1. The
     * token and category are added only when non-empty.
     */
    public void getOfflineList(int pageNumber, String category) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("pageNo", pageNumber);
        apiParams.with("pageSize", 15);
        apiParams.with("status",1);
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            apiParams.with("token", CommonUtil.getToken());
        }
        if (!TextUtils.isEmpty(category)) {
            // The key is spelled "catagory" in what is sent. Changing the spelling changes the
            // request the server receives.
            apiParams.with("catagory", category);
        }
        VolleyUtil.getWithParams(ApiUrls.OFFLINE_COURSE_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        // The TypeToken keeps the element type, so Gson builds a List of
                        // OffLineListBean and not a list of generic maps.
                        Type type = new TypeToken<BaseResult<List<OffLineListBean>>>() {
                        }.getType();
                        BaseResult<List<OffLineListBean>> resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        if (resultInfo != null && resultInfo.isResponseOk()) {
                            view.getOfflineSuccess(resultInfo.data);
                        } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                            view.getOfflineFailed(resultInfo.msg);
                        } else {
                            view.getOfflineFailed("暂无数据");
                        }
                    } else {
                        view.getOfflineFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getOfflineFailed(error.getMessage());
                    } else {
                        view.getOfflineFailed("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Queries COURSE_LIST. state is sent as "type", and isCoupons is added under "state" only when
     * state is 1. For example, getVideoByState(2, 1, 0, "yoga", null) sends type=1, state=0,
     * catagory=yoga, pageNo=2 and pageSize=15, plus any token. With state 2 the isCoupons value is
     * not sent.
     */
    public void getVideoByState(int pageIndex, int state, int isCoupons, String category, String seekKeyword) {
        ApiParams apiParams = new ApiParams();
        // This checks only for null, not for empty as getOfflineList does, so an empty stored
        // token is still sent.
        if (CommonUtil.getToken() != null) {
            apiParams.with("token", CommonUtil.getToken());
        }
        apiParams.with("type", state);
        if (state == 1)
            apiParams.with("state", isCoupons);
        if (!TextUtils.isEmpty(category)) {
            apiParams.with("catagory", category);
        }
        if (!TextUtils.isEmpty(seekKeyword)) {
            // The keyword is sent under "sort". SchoolClassSearchPresenterImp sends its keyword
            // under "title" to the same URL.
            apiParams.with("sort", seekKeyword);
        }
        apiParams.with("pageNo", pageIndex);
        apiParams.with("pageSize", 15);
        VolleyUtil.getWithParams(ApiUrls.COURSE_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        Type type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
                        }.getType();
                        BaseResult<List<SchoolClassInfoBean>> resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        if (resultInfo != null && resultInfo.isResponseOk()) {
                            view.getVideoByStateSuccess(resultInfo.data);
                        } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                            view.getVideoByStateFailed(resultInfo.msg);
                        } else {
                            view.getVideoByStateFailed("暂无数据");
                        }
                    } else {
                        view.getVideoByStateFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getVideoByStateFailed(error.getMessage());
                    } else {
                        view.getVideoByStateFailed("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Uses the same endpoint and parsing as getVideoByState, with three differences: isCoupons is
     * a String sent under "states", the page size is 30, and results go to the getLiveListByState
     * callbacks.
     */
    public void getLiveListByState(int pageIndex, int state, String isCoupons, String category, String seekKeyword) {
        ApiParams apiParams = new ApiParams();
        if (CommonUtil.getToken() != null) {
            apiParams.with("token", CommonUtil.getToken());
        }
        apiParams.with("type", state);
        if (state == 1)
            apiParams.with("states", isCoupons);
        if (!TextUtils.isEmpty(category)) {
            apiParams.with("catagory", category);
        }
        if (!TextUtils.isEmpty(seekKeyword)) {
            apiParams.with("sort", seekKeyword);
        }
        apiParams.with("pageNo", pageIndex);
        apiParams.with("pageSize", 30);
        VolleyUtil.getWithParams(ApiUrls.COURSE_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        Type type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
                        }.getType();
                        BaseResult<List<SchoolClassInfoBean>> resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        if (resultInfo != null && resultInfo.isResponseOk()) {
                            view.getLiveListByStateSuccess(resultInfo.data);
                        } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                            view.getLiveListByStateFailed(resultInfo.msg);
                        } else {
                            view.getLiveListByStateFailed("暂无数据");
                        }
                    } else {
                        view.getLiveListByStateFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getLiveListByStateFailed(error.getMessage());
                    } else {
                        view.getLiveListByStateFailed("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Calls VolleyUtil.handleLoginStatus with the activity, then drops the view so replies still
     * in flight report nothing.
     */
    @Override
    public void stop() {
        VolleyUtil.handleLoginStatus(activity);
        if (view != null)
            view = null;
    }
}
