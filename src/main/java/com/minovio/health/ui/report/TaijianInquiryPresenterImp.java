/*
 * Presenter that fetches a count from the server and creates orders, sending each request through
 * VolleyUtil with the stored activity and reporting the parsed outcome to the attached view.
 * Bodies are parsed with the application's shared Gson. stop() clears the view, and each callback
 * returns early on null, so late responses are dropped.
 */
package com.minovio.health.ui.report;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.LeveTimesBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;

public class TaijianInquiryPresenterImp implements TaijianInquiryPresenter {

    /**
     * Cleared by stop(); each callback checks it before use.
     */
    private TaijianInquiryContract.TaijianInquiryView view;
    private FragmentActivity activity;

    /**
     * Registers itself on the view immediately, so view must be non-null when constructed.
     */
    public TaijianInquiryPresenterImp(FragmentActivity activity, TaijianInquiryContract.TaijianInquiryView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void getFhrReportTimes(String token) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", token);
        VolleyUtil.post(ApiUrls.FHR_REPORT_TIMES, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String postion, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getFhrReportTimesFailed(error.getMessage());
                } else {
                    view.getFhrReportTimesFailed("");
                }
            }

            @Override
            public void onResponse(String postion, String response) {
                if (view == null) {
                    return;
                }
                // The TypeToken captures BaseResult<LeveTimesBean> so that Gson fills data with a
                // LeveTimesBean rather than a generic map.
                Type type = new TypeToken<BaseResult<LeveTimesBean>>() {
                }.getType();
                BaseResult<LeveTimesBean> result = MinoVioApplication.getInstance().getGson().fromJson(response,type);
                if (result != null && result.isResponseOk()) {
                    // laveTimes is a string that is parsed only when CommonUtil.isIntNum accepts
                    // it, so "3" gives 3, while a null data or a non-numeric value still counts as
                    // success and reports 0.
                    if (result.data != null && CommonUtil.isIntNum(result.data.laveTimes)) {
                        view.getFhrReportTimesSuccess(Integer.parseInt(result.data.laveTimes));
                    }else{
                        view.getFhrReportTimesSuccess(0);
                    }
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.getFhrReportTimesFailed(result.msg);
                } else {
                    view.getFhrReportTimesFailed("");
                }
            }
        });
    }

    @Override
    public void stop() {
        if (view != null) {
            view = null;
            // Runs only while a view is still attached, so a second stop() finds view null and
            // skips handleLoginStatus.
            VolleyUtil.handleLoginStatus(activity);
        }
    }

    @Override
    public void saveOrder(ApiParams apiParams) {
        // The caller supplies every parameter; this method adds none of its own.
        VolleyUtil.post(ApiUrls.SAVE_ORDER, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String postion, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.saveOrderFailed(error.getMessage());
                } else {
                    view.saveOrderFailed("订单创建失败,请重试");
                }
            }

            @Override
            public void onResponse(String postion, String response) {
                if (view == null) {
                    return;
                }
                OrderSaveBean result = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                // An OK status gives success with the whole bean, a status of "100" goes to
                // saveOrderRepeat with the bean, and anything else, including a null parse, ends
                // in the fixed failure text without forwarding any server message.
                if (result != null && result.isResponseOk()) {
                    view.saveOrderSuccess(result);
                } else if (result != null && TextUtils.equals("100", result.status)) {
                    view.saveOrderRepeat(result);
                } else {
                    view.saveOrderFailed("订单创建失败,请重试");
                }
            }
        });
    }

}
