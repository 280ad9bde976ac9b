/*
 * Presenter for one course's detail screen. Each request method fills ApiParams, sends a Volley
 * GET or POST with the activity, parses the reply with the application's shared Gson, and makes
 * one success or failure call on the view. Failure text is picked in a fixed order: the server's
 * msg, then the VolleyError message, then a fixed fallback string for that action. The view field
 * is the only state that changes: the callbacks that report to it check it for null, and stop()
 * clears it, so replies that arrive after stop() reach nothing. submitCourseRecord sends its
 * request and reports nothing back.
 */
package com.minovio.health.ui.telberex;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.lang.reflect.Type;

public class SchoolClassDetailPresenterImp implements SchoolClassDetailPresenter {
    /**
     * Set in the constructor and cleared by stop(). While it is null, every reply is dropped.
     */
    private SchoolContract.SchoolClassDetailsView view;
    /**
     * Passed to each VolleyUtil request here and to handleLoginStatus in stop().
     */
    private FragmentActivity activity;

    public SchoolClassDetailPresenterImp(FragmentActivity activity, SchoolContract.SchoolClassDetailsView mView) {
        this.activity = activity;
        view = mView;
        // The view is given this presenter during construction, so it holds the presenter before
        // any request is made.
        mView.setPresenter(this);
    }

    /**
     * Loads one course by recordId. The id goes into the URL built by ApiUrls, not into the query
     * parameters.
     */
    public void getVideoDetails(String recordId) {
        ApiParams apiParams = new ApiParams();
        // The token is optional here: with no stored token the request goes out without one.
        // collectVideo and cancelCollectVideo add it every time.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            apiParams.with("token", CommonUtil.getToken());
        }
        VolleyUtil.getWithParams(ApiUrls.getCourseDetailUrl(recordId), apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // A body that is the literal text "null" is treated like an empty body and
                    // never reaches Gson.
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds data as a SchoolClassInfoBean and not as a generic map.
                        Type type = new TypeToken<BaseResult<SchoolClassInfoBean>>() {
                        }.getType();
                        BaseResult<SchoolClassInfoBean> resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        // A parsed result that is not OK and has no msg falls through to the same
                        // fixed text as an empty body.
                        if (resultInfo != null && resultInfo.isResponseOk()) {
                            view.getVideoDetailsSuccess(resultInfo.data);
                        } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                            view.getVideoDetailsFailed(resultInfo.msg);
                        } else {
                            view.getVideoDetailsFailed("暂无数据");
                        }
                    } else {
                        view.getVideoDetailsFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    // A transport error whose message is null or empty gets the same fallback text
                    // as a missing body, so the view always receives a non-empty string.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getVideoDetailsFailed(error.getMessage());
                    } else {
                        view.getVideoDetailsFailed("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Sends the caller's apiParams as they are, with no token added, so the request carries only
     * what the caller put in.
     */
    public void createOrder(ApiParams apiParams) {
        VolleyUtil.post(ApiUrls.CREATE_ORDER, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // There is no empty-body check here. For an empty body Gson returns null,
                    // which falls through to the final fallback branch.
                    OrderSaveBean resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                    if (resultInfo != null && resultInfo.isResponseOk()) {
                        view.creatOrderSuccess(resultInfo);
                    } else if (resultInfo != null && TextUtils.equals(resultInfo.status, "100")) {
                        view.creatOrderReCreate(resultInfo);
                    } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                        view.creatrderFailed(resultInfo.msg);
                    } else {
                        view.creatrderFailed("创建订单失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.creatrderFailed(error.getMessage());
                    } else {
                        view.creatrderFailed("创建订单失败");
                    }
                }
            }
        });
    }

    /**
     * Marks a course as collected. The token, recordId and module "motherCourse" are always sent,
     * and the token is added even when none is stored.
     */
    public void collectVideo(String recordId) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        apiParams.with("recordId", recordId);
        apiParams.with("module","motherCourse");
        VolleyUtil.getWithParams(ApiUrls.COLLECT, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // The same empty and literal "null" guard as in getVideoDetails. Both paths
                    // end in the same collect-failure text.
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                        if (resultInfo != null && resultInfo.isResponseOk()) {
                            view.collectVideoSuccess();
                        } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                            view.collectVideoFailed(resultInfo.msg);
                        } else {
                            view.collectVideoFailed("收藏失败");
                        }
                    } else {
                        view.collectVideoFailed("收藏失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.collectVideoFailed(error.getMessage());
                    } else {
                        view.collectVideoFailed("收藏失败");
                    }
                }
            }
        });
    }

    /**
     * Sends the same parameters as collectVideo to CANCEL_COLLECT and parses the reply the same
     * way. Only the view callbacks and the fallback text differ.
     */
    public void cancelCollectVideo(String recordId) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        apiParams.with("recordId", recordId);
        apiParams.with("module","motherCourse");
        VolleyUtil.getWithParams(ApiUrls.CANCEL_COLLECT, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                        if (resultInfo != null && resultInfo.isResponseOk()) {
                            view.cancelCollectVideoSuccess();
                        } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                            view.cancelCollectVideoFailed(resultInfo.msg);
                        } else {
                            view.cancelCollectVideoFailed("取消失败");
                        }
                    } else {
                        view.cancelCollectVideoFailed("取消失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.cancelCollectVideoFailed(error.getMessage());
                    } else {
                        view.cancelCollectVideoFailed("取消失败");
                    }
                }
            }
        });
    }

    /**
     * Sends the caller's params by GET to SHARE_SAVE. As in createOrder, an empty body parses to
     * null and reaches the fallback branch.
     */
    public void share(ApiParams apiParams) {
        VolleyUtil.getWithParams(ApiUrls.SHARE_SAVE, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                // An early return here has the same effect as the null checks around the other
                // callbacks.
                if (view == null) return;
                BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (resultInfo != null && resultInfo.isResponseOk()) {
                    // The server's msg is passed to the view even on success.
                    view.ShareSuccess(resultInfo.msg);
                } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                    view.ShareFailed(resultInfo.msg);
                } else {
                    view.ShareFailed("分享保存失败");
                }
            }

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.ShareFailed(error.getMessage());
                } else {
                    view.ShareFailed("分享保存失败");
                }
            }
        });
    }

    /**
     * Records a course event and expects no answer: both callbacks are empty, so the view learns
     * of neither success nor failure. The token is the one passed in, not the stored one.
     */
    public void submitCourseRecord(String token, String recordId, int theWay, String title,String presenter) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", token);
        apiParams.with("recordId", recordId);
        apiParams.with("theWay", theWay);
        apiParams.with("title", title);
        apiParams.with("module","motherCourse");
        // presenter is sent only when non-empty. With null or "" the key is left out of the
        // request.
        if (!TextUtils.isEmpty(presenter)) {
            apiParams.with("presenter", presenter);
        }
        VolleyUtil.post(ApiUrls.COURSE_RECORD, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {}
            @Override
            public void onErrorResponse(String url, VolleyError error) {}
        });
    }

    /**
     * Calls VolleyUtil.handleLoginStatus with the activity, then drops the view, so callbacks that
     * fire later report nothing.
     */
    @Override
    public void stop() {
        VolleyUtil.handleLoginStatus(activity);
        if (view != null)
            view = null;
    }
}
