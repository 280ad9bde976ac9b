/*
 * Drives a circle screen. It loads the top items, a circle's detail and post lists, joins and
 * leaves circles and loads adverts, and it reports each outcome through a matching pair of success
 * and fail calls on the circle view. Each method sends one request through VolleyUtil and parses
 * the body with the application's shared Gson into a typed ResultList or BaseResult. The two list
 * loads also pass a Bundle carrying a dialog flag. stop nulls the view, and every callback checks
 * the view first, so replies arriving after stop are dropped. Failure messages come from the
 * Volley error, then the server's msg, then a fixed fallback string.
 */
package com.minovio.health.ui.circle;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.circle.circleDateBean.CircleDetailDataBean;
import com.minovio.circle.circleDateBean.CircleTopLetterBean;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.ResultList;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import app.community.CirclePresenter;

import java.util.List;

public class CircleListPresenter implements CirclePresenter {
    /**
     * Set to null by stop; every callback tests it before use.
     */
    private CircleConstract.CircleView view;
    private FragmentActivity activity;

    /**
     * The view receives this presenter through setPresenter before the constructor returns.
     */
    public CircleListPresenter(FragmentActivity fragmentActivity, CircleConstract.CircleView circleView) {
        this.view = circleView;
        this.activity = fragmentActivity;
        circleView.setPresenter(this);
    }

    /**
     * Requests a circle's top items; apiParams come ready-built from the caller and are sent
     * unchanged.
     */
    public void getTops(ApiParams apiParams, boolean showDialog) {
        Bundle bundle = new Bundle();
        // showDialog travels in the bundle under the key named by the isShowDialog string resource.
        bundle.putBoolean(this.activity.getResources().getString(R.string.isShowDialog), showDialog);
        // The bundle goes to VolleyUtil together with the callback as the last argument.
        VolleyUtil.getWithParams(ApiUrls.HOST + "/api/post2/sns/tops", apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                // A reply after stop finds the view null and returns without doing anything.
                if (CircleListPresenter.this.view == null) return;
                if (volleyError == null || TextUtils.isEmpty(volleyError.getMessage())) {
                    CircleListPresenter.this.view.getTopFail("暂无数据");
                } else {
                    CircleListPresenter.this.view.getTopFail(volleyError.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (CircleListPresenter.this.view == null) return;
                // There is no empty-body check here, so the body goes straight to Gson; an empty
                // body parses to null and falls through to the fallback message.
                ResultList resultList = (ResultList) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ResultList<CircleTopLetterBean>>() {}.getType());
                // An ok result passes getData() through as is, so an empty list is still reported
                // as success, unlike the advert load.
                if (resultList != null && resultList.isResponseOk()) {
                    CircleListPresenter.this.view.getTopSuccess(resultList.getData());
                } else if (resultList == null || TextUtils.isEmpty(resultList.msg)) {
                    CircleListPresenter.this.view.getTopFail("暂无数据");
                } else {
                    CircleListPresenter.this.view.getTopFail(resultList.msg);
                }
            }
        }, bundle);
    }

    /**
     * Loads one circle's detail; the boolean argument does not affect the request.
     */
    public void getCircleDetail(ApiParams apiParams, boolean z) {
        String url = ApiUrls.HOST + "/api/sns/info";
        // Only null is tested, so an empty but non-null token still switches to the token variant
        // of the info endpoint.
        if (CommonUtil.getToken() != null) {
            url = ApiUrls.HOST + "/api/sns/info/token";
        }
        VolleyUtil.getWithParams(url, apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                if (CircleListPresenter.this.view == null) return;
                if (volleyError == null || TextUtils.isEmpty(volleyError.getMessage())) {
                    CircleListPresenter.this.view.getDetailFail("请求失败");
                } else {
                    CircleListPresenter.this.view.getDetailFail(volleyError.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (CircleListPresenter.this.view != null) {
                    BaseResult baseResult = (BaseResult) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<BaseResult<CircleDetailDataBean>>() {}.getType());
                    // A non-ok or unparsed reply fails with the server's msg when present,
                    // otherwise with the fixed text; an ok reply hands data to the view even if it
                    // is null.
                    if (baseResult == null || !baseResult.isResponseOk()) {
                        if (baseResult == null || TextUtils.isEmpty(baseResult.msg)) {
                            CircleListPresenter.this.view.getDetailFail("请求失败");
                        } else {
                            CircleListPresenter.this.view.getDetailFail(baseResult.msg);
                        }
                    } else {
                        CircleListPresenter.this.view.getDetailSuccess((CircleDetailDataBean) baseResult.data);
                    }
                }
            }
        });
    }

    /**
     * Joins a circle through the enjoy endpoint; apiParams must already identify the circle,
     * because this method adds nothing to them.
     */
    public void joinCircle(ApiParams apiParams, boolean z) {
        VolleyUtil.getWithParams(ApiUrls.HOST + "/api/sns/enjoy", apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                if (CircleListPresenter.this.view == null) return;
                if (volleyError == null || TextUtils.isEmpty(volleyError.getMessage())) {
                    CircleListPresenter.this.view.JoinCircleFail("请求失败");
                } else {
                    CircleListPresenter.this.view.JoinCircleFail(volleyError.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (CircleListPresenter.this.view != null) {
                    // The data is typed as a String, but only the status and msg are read; nothing
                    // from data reaches the view.
                    BaseResult baseResult = (BaseResult) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<BaseResult<String>>() {}.getType());
                    if (baseResult == null || !baseResult.isResponseOk()) {
                        if (baseResult == null || TextUtils.isEmpty(baseResult.msg)) {
                            CircleListPresenter.this.view.JoinCircleFail("添加失败");
                        } else {
                            CircleListPresenter.this.view.JoinCircleFail(baseResult.msg);
                        }
                    } else {
                        // false marks a plain join; joinCircleConfirmed sends true for the same
                        // server result, so the view can tell the two calls apart.
                        CircleListPresenter.this.view.JoinCircleSuccess(false);
                    }
                }
            }
        });
    }

    /**
     * Same endpoint, parameters and failure handling as joinCircle; only the success flag differs.
     */
    public void joinCircleConfirmed(ApiParams apiParams) {
        VolleyUtil.getWithParams(ApiUrls.HOST + "/api/sns/enjoy", apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                if (CircleListPresenter.this.view == null) return;
                if (volleyError == null || TextUtils.isEmpty(volleyError.getMessage())) {
                    CircleListPresenter.this.view.JoinCircleFail("请求失败");
                } else {
                    CircleListPresenter.this.view.JoinCircleFail(volleyError.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (CircleListPresenter.this.view != null) {
                    BaseResult baseResult = (BaseResult) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<BaseResult<String>>() {}.getType());
                    if (baseResult == null || !baseResult.isResponseOk()) {
                        if (baseResult == null || TextUtils.isEmpty(baseResult.msg)) {
                            CircleListPresenter.this.view.JoinCircleFail("添加失败");
                        } else {
                            CircleListPresenter.this.view.JoinCircleFail(baseResult.msg);
                        }
                    } else {
                        // true marks a join made through this confirmed path.
                        CircleListPresenter.this.view.JoinCircleSuccess(true);
                    }
                }
            }
        });
    }

    /**
     * Leaves a circle through the quit endpoint; success carries no data back to the view.
     */
    public void quitCircle(ApiParams apiParams, boolean z) {
        VolleyUtil.getWithParams(ApiUrls.HOST + "/api/sns/quit", apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                if (CircleListPresenter.this.view == null) return;
                if (volleyError == null || TextUtils.isEmpty(volleyError.getMessage())) {
                    CircleListPresenter.this.view.LeaveCircleFail("请求失败");
                } else {
                    CircleListPresenter.this.view.LeaveCircleFail(volleyError.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (CircleListPresenter.this.view != null) {
                    BaseResult baseResult = (BaseResult) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<BaseResult<String>>() {}.getType());
                    if (baseResult == null || !baseResult.isResponseOk()) {
                        if (baseResult == null || TextUtils.isEmpty(baseResult.msg)) {
                            CircleListPresenter.this.view.LeaveCircleFail("请求失败");
                        } else {
                            CircleListPresenter.this.view.LeaveCircleFail(baseResult.msg);
                        }
                    } else {
                        CircleListPresenter.this.view.LeaveCircleSuccess();
                    }
                }
            }
        });
    }

    /**
     * Same request and handling as AdvertPresenter.loadAdvert, except that no module id is ever
     * sent; results go to the circle view's advert callbacks.
     */
    public void getCircleAdvert(String position) {
        // With no stored city this is an empty string, which keeps cityName out of the request;
        // the token is likewise sent only when non-empty.
        String currentCity = SpHelper.getString(this.activity, AppConstants.CURRENT_CITY, "");
        ApiParams apiParams = new ApiParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            apiParams.with("token", CommonUtil.getToken());
        }
        if (!TextUtils.isEmpty(currentCity)) {
            apiParams.with("cityName", currentCity);
        }
        // Position is always sent, whatever its value.
        apiParams.with("position", position);
        VolleyUtil.post(ApiUrls.ADVERT_LIST, apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                if (CircleListPresenter.this.view != null) {
                    CircleListPresenter.this.view.getAdvertFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (CircleListPresenter.this.view != null) {
                    // An empty body fails before parsing; any other body goes to Gson.
                    if (TextUtils.isEmpty(response)) {
                        CircleListPresenter.this.view.getAdvertFailed();
                        return;
                    }
                    BaseResult baseResult = (BaseResult) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<BaseResult<List<AdvertiseBean>>>() {}.getType());
                    // An ok reply with zero adverts still counts as failure.
                    if (baseResult != null && baseResult.isResponseOk() && baseResult.data != null && ((List) baseResult.data).size() > 0) {
                        CircleListPresenter.this.view.getAdvertSuccess((List) baseResult.data);
                    } else {
                        CircleListPresenter.this.view.getAdvertFailed();
                    }
                }
            }
        });
    }

    /**
     * url is the full URL, so the caller chooses which post list to load. showDialog sets the isShowDialog
     * flag as in getTops.
     */
    public void getPostsOfCircle(String url, ApiParams apiParams, boolean showDialog) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(this.activity.getResources().getString(R.string.isShowDialog), showDialog);
        VolleyUtil.getWithParams(url, apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                if (CircleListPresenter.this.view == null) return;
                if (volleyError == null || TextUtils.isEmpty(volleyError.getMessage())) {
                    CircleListPresenter.this.view.getPostOfCircleFail("暂无数据");
                } else {
                    CircleListPresenter.this.view.getPostOfCircleFail(volleyError.getMessage());
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (CircleListPresenter.this.view == null) return;
                // Parsed as a list of LetterItemData; as with the tops, an ok reply with an empty
                // list counts as success.
                ResultList resultList = (ResultList) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<ResultList<LetterItemData>>() {}.getType());
                if (resultList != null && resultList.isResponseOk()) {
                    CircleListPresenter.this.view.getPostOfCircleSuccess(resultList.getData());
                } else if (resultList == null || TextUtils.isEmpty(resultList.msg)) {
                    CircleListPresenter.this.view.getPostOfCircleFail("暂无数据");
                } else {
                    CircleListPresenter.this.view.getPostOfCircleFail(resultList.msg);
                }
            }
        }, bundle);
    }

    @Override
    public void stop() {
        // The view is cleared before handleLoginStatus runs, so any callback that fires afterwards
        // sees null and returns.
        this.view = null;
        VolleyUtil.handleLoginStatus(this.activity);
    }
}
