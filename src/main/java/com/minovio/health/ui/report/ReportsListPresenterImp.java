/*
 * Presenter for the report list screen. Each public method builds ApiParams, sends one request
 * through VolleyUtil with the stored activity, and answers on the attached view through a paired
 * success or failure callback. Response bodies are parsed with the application-wide Gson instance,
 * and the result's isResponseOk decides which callback fires. The view field is the only state
 * that changes: stop() clears it, and every callback checks it first, so responses that arrive
 * after stop() are dropped instead of reaching a detached view.
 */
package com.minovio.health.ui.report;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.StringResultInfo;
import com.minovio.health.bean.defaultCardBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.PartientCardResultInfo;
import com.minovio.health.protocol.model.ReportUnscrambleListItem;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ReportsListPresenterImp implements ReportsListPresenter {
    /**
     * Set by the constructor and cleared by stop(); while it is null, no callback reaches the
     * screen.
     */
    ReportsContract.ReportsListView view;
    /**
     * Passed to every VolleyUtil call as its context; getMyReports also reads a string resource
     * through it.
     */
    FragmentActivity activity;


    /**
     * Registers itself on the view during construction, so view must be non-null here, and the
     * view may call back into the presenter as soon as construction returns.
     */
    public ReportsListPresenterImp(FragmentActivity activity, ReportsContract.ReportsListView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }


    @Override
    public void getMyCardsList(String motherId, String token) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("motherId", motherId);
        apiParams.with("token", token);
        // Sent as a GET with motherId and token; the parsed PartientCardResultInfo hands its data
        // to the success callback and its message to the failure callback.
        VolleyUtil.getWithParams(ApiUrls.MY_CARDS_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String postion, VolleyError error) {
                if (view != null) {
                    // When the error or its message is missing, the view gets an empty string
                    // instead of null.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getMyCardsListFailed(error.getMessage());
                    } else {
                        view.getMyCardsListFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String postion, String response) {
                if (view != null) {
                    // An empty body parses to null and is reported as a failure.
                    PartientCardResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, PartientCardResultInfo.class);
                    if (resultInfo == null) {
                        view.getMyCardsListFailed("");
                    } else if (resultInfo.isResponseOk()) {
                        view.getMyCardsListSuccess(resultInfo.data);
                    } else {
                        // This path reads the message field, while the other result beans in this
                        // class expose msg.
                        view.getMyCardsListFailed(resultInfo.message);
                    }
                }
            }
        });

    }

    @Override
    public void getDefaultCard(String token) {
        ApiParams apiParams = new ApiParams();
        // The token sent comes from CommonUtil.getToken(), not from the method's token argument.
        apiParams.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.DEFAULT_CARD, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String postion, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getDefaultCardFailed(error.getMessage());
                    } else {
                        view.getDefaultCardFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String postion, String response) {
                if (view != null) {
                    defaultCardBean resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, defaultCardBean.class);
                    if (resultInfo.isResponseOk()) {
                        view.getDefaultCardSuccess(resultInfo.data);
                    } else {
                        view.getDefaultCardFailed(resultInfo.msg);
                    }
                }
            }
        });

    }

    @Override
    public void setDefaultCard(String medicalCardId, String token) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("medicalCardId", medicalCardId);
        apiParams.with("token", token);
        // defaulted is fixed at 1, so this call only ever marks the given card as the default.
        apiParams.with("defaulted", 1);
        VolleyUtil.post(ApiUrls.SET_DEFAULT_CARD, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String postion, VolleyError error) {
                if (view != null) {
                    // The VolleyError is not inspected here, so every network failure reaches the
                    // view with an empty message.
                    view.setDefaultCardFailed("");
                }
            }

            @Override
            public void onResponse(String postion, String response) {
                if (view != null) {
                    // Parsed as the plain BaseResultInfo because only the status and msg are read.
                    BaseResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                    if (resultInfo.isResponseOk()) {
                        view.setDefaultCardSuccess();
                    } else {
                        view.setDefaultCardFailed(resultInfo.msg);
                    }
                }
            }
        });
    }

    @Override
    public void getAnalyzeReportPrice(String token, String configKey) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("configKey", configKey);
        apiParams.with("token", token);
        VolleyUtil.getWithParams(ApiUrls.ANALYZE_REPORT_PRICE, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String postion, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getAnalyzeReportPriceFailed(error.getMessage());
                } else {
                    // Fixed fallback text, also used below whenever the response gives no usable
                    // message.
                    view.getAnalyzeReportPriceFailed("未获取到解读价格");
                }
            }

            @Override
            public void onResponse(String postion, String response) {
                if (view == null) {
                    return;
                }
                // An empty body and the literal text null both skip parsing and go straight to the
                // fixed failure text.
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    StringResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, StringResultInfo.class);
                    // Three outcomes: an OK result delivers data; a non-OK result with a non-empty
                    // msg forwards that msg; anything else, including a null parse, falls back to
                    // the fixed text.
                    if (resultInfo != null && resultInfo.isResponseOk()) {
                        view.getAnalyzeReportPriceSuccess(resultInfo.data);
                    } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                        view.getAnalyzeReportPriceFailed(resultInfo.msg);
                    } else {
                        view.getAnalyzeReportPriceFailed("未获取到解读价格");
                    }
                } else {
                    view.getAnalyzeReportPriceFailed("未获取到解读价格");
                }
            }
        });
    }

    @Override
    public void getMyReports(String token, int page, int analyzeStatus, String ic, String hId) {
        Bundle extras = new Bundle();
        // The Bundle key is read from a string resource and set to true, and the bundle is passed
        // as the last argument of postWithParams.
        extras.putBoolean(activity.getString(R.string.isShowDialog),true);

        ApiParams apiParams = new ApiParams();
        apiParams.with("token", token);
        apiParams.with("pageSize", 15);
        // analyzeStatus is sent only when it equals 0; any other value, for example 1, leaves the
        // parameter out of the request altogether.
        if (analyzeStatus == 0) {
            apiParams.with("analyzeStatus", analyzeStatus);
        }
        // mine=1 and ic are added only for a non-empty ic, and hId is nested inside that branch,
        // so a non-empty hId with an empty ic is not sent.
        if (!TextUtils.isEmpty(ic)) {
            apiParams.with("mine", 1);
            apiParams.with("ic", ic);
            if (!TextUtils.isEmpty(hId)) {
                apiParams.with("hId", hId);
            }
        }
        // pageNo and the fixed sort value are added after the optional filters; the page number is
        // passed through unchanged.
        apiParams.with("pageNo", page);
        apiParams.with("sort", "createDateDesc");
        VolleyUtil.postWithParams(ApiUrls.MY_REPORTS_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String postion, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getMyReportsFailed(error.getMessage());
                } else {
                    view.getMyReportsFailed("未获取到此就诊卡的检查报告");
                }
            }

            @Override
            public void onResponse(String postion, String response) {
                if (view == null) {
                    return;
                }
                if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                    try {
                        // The body is read as a bare JSON array of ReportUnscrambleListItem, not
                        // as a wrapped result, so no isResponseOk check applies; the anonymous
                        // TypeToken subclass keeps the generic element type for Gson.
                        Type type = new TypeToken<ArrayList<ReportUnscrambleListItem>>() {
                        }.getType();
                        ArrayList<ReportUnscrambleListItem> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        view.getMyReportsSuccess(result);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        view.getMyReportsFailed("数据错误");
                    }

                } else {
                    view.getMyReportsFailed("未获取到此就诊卡的检查报告");
                }
            }
        },extras);
    }

    @Override
    public void stop() {
        // Only the view reference is dropped here; requests already sent are not cancelled, and
        // their callbacks return early once they see null.
        if (view != null) {
            view = null;
        }
    }

}
