/*
 * Loads three recommended lists for a home screen: videos, live classes and offline events. Each
 * list is requested as the first page of three items and reported through its own pair of success
 * and failure view callbacks. Videos and live classes come from the same class-list endpoint and
 * differ by the type value and a sort parameter. Offline events come from a separate endpoint and
 * are parsed into a different bean. The three loads do not depend on each other and can run in any
 * order. stop() calls VolleyUtil.handleLoginStatus and then nulls the view, so responses that
 * arrive afterwards are ignored.
 */
package com.minovio.health.ui.telberex;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.OffLineListBean;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.lang.reflect.Type;
import java.util.List;

public class SchoolListPresenterImp implements SchoolListPresenter {
    /**
     * Set to null by stop(); every callback checks it before use because responses can arrive
     * after the screen stops.
     */
    private SchoolContract.SchoolListView view;
    private FragmentActivity activity;
    public SchoolListPresenterImp(FragmentActivity activity, SchoolContract.SchoolListView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void stop() {
        // Runs before the view is cleared and does not depend on whether the view is already null.
        VolleyUtil.handleLoginStatus(activity);
        if (view != null) {
            view = null;
        }
    }

    /**
     * Requests recommended classes with type 0, page 1 and size 3. Unlike the notice list, it
     * still runs without a token and simply omits that parameter.
     */
    public void loadHomeVideoList() {
        ApiParams param = new ApiParams();
        if (CommonUtil.getToken() != null) {
            param.with("token", CommonUtil.getToken());
        }

        param.with("recommend", 1);
        param.with("type", 0);
        param.with("pageNo", 1);
        param.with("pageSize", 3);
        VolleyUtil.getWithParams(ApiUrls.SCHOOL_CLASS_LIST, param, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getHomeVideoListFailed(error.getMessage());
                    } else {
                        view.getHomeVideoListFailed("暂无数据");
                    }
                }
            }
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // An empty body and the literal text "null" are rejected before parsing; both
                    // lead to the same fixed fallback message as a failed parse.
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        // The TypeToken keeps the generic list type so Gson creates
                        // SchoolClassInfoBean items.
                        Type mType = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {}.getType();
                        BaseResult<List<SchoolClassInfoBean>> result = MinoVioApplication.getInstance().getGson().
                                fromJson(response, mType);
                        // An OK status passes result.data to the view without further checks;
                        // otherwise the server's msg is used when it is non-empty, and the fixed
                        // text is used when it is not.
                        if (result != null && result.isResponseOk()) {
                            view.getHomeVideoListSuccess(result.data);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msg)) {
                                view.getHomeVideoListFailed(result.msg);
                            } else {
                                view.getHomeVideoListFailed("暂无数据");
                            }
                        }
                    } else {
                        view.getHomeVideoListFailed("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Uses the same endpoint as the video list but with type 1 and an added sort of
     * "liveDateRise". The parsing and fallback rules match the video list, but results go to the
     * live-list callbacks.
     */
    public void loadHomeLiveList() {
        ApiParams param = new ApiParams();
        if (CommonUtil.getToken() != null) {
            param.with("token", CommonUtil.getToken());
        }

        param.with("recommend", 1);
        param.with("type", 1);
        param.with("sort", "liveDateRise");
        param.with("pageNo", 1);
        param.with("pageSize", 3);
        VolleyUtil.getWithParams(ApiUrls.SCHOOL_CLASS_LIST, param, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getHomeLiveListFailed(error.getMessage());
                    } else {
                        view.getHomeLiveListFailed("暂无数据");
                    }
                }
            }
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        Type mType = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {}.getType();
                        BaseResult<List<SchoolClassInfoBean>> result = MinoVioApplication.getInstance().getGson().
                                fromJson(response, mType);
                        if (result != null && result.isResponseOk()) {
                            view.getHomeLiveListSuccess(result.data);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msg)) {
                                view.getHomeLiveListFailed(result.msg);
                            } else {
                                view.getHomeLiveListFailed("暂无数据");
                            }
                        }
                    } else {
                        view.getHomeLiveListFailed("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Uses the offline endpoint and filters with status 1 instead of type; there is no sort
     * parameter, and the page is still 1 with size 3.
     */
    public void loadHomeOfflineList() {
        ApiParams param = new ApiParams();
        if (CommonUtil.getToken() != null) {
            param.with("token", CommonUtil.getToken());
        }
        param.with("recommend", 1);
        param.with("status", 1);
        param.with("pageNo", 1);
        param.with("pageSize", 3);
        VolleyUtil.getWithParams(ApiUrls.SCHOOL_OFFLINE_LIST, param, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getHomeOfflineListFailed(error.getMessage());
                    } else {
                        view.getHomeOfflineListFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        // Parsed as OffLineListBean rather than SchoolClassInfoBean, because this
                        // endpoint returns a different item shape.
                        Type mType = new TypeToken<BaseResult<List<OffLineListBean>>>() {}.getType();
                        BaseResult<List<OffLineListBean>> result = MinoVioApplication.getInstance().getGson().
                                fromJson(response, mType);
                        if (result != null && result.isResponseOk()) {
                            // As with the other two lists, the data is passed only when the status
                            // is OK. A non-OK status, an empty body or a null result all end in a
                            // failure callback, so the view always hears back while it is
                            // attached.
                            view.getHomeOfflineListSuccess(result.data);
                        } else {
                            if (result != null && !TextUtils.isEmpty(result.msg)) {
                                view.getHomeOfflineListFailed(result.msg);
                            } else {
                                view.getHomeOfflineListFailed("暂无数据");
                            }
                        }
                    } else {
                        view.getHomeOfflineListFailed("暂无数据");
                    }
                }
            }
        });
    }
}
