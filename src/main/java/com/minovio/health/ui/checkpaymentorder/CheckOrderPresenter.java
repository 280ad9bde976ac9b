/*
 * Loads the examination detail for a treatment, creates a payment order for it and starts a WeChat
 * payment, reporting each outcome back to a PayOrderView. The constructor registers itself with
 * the view through setPresenter, so the view can start a detail load from there. loadCheckList
 * feeds setCheckList or noCheckInfo, and createOrder posts a one-item order and hands the parsed
 * OrderSaveBean to PayOrder. payClinicFee then pays an existing order id. The server calls carry
 * the token from CommonUtil and report back through HttpUtil callbacks.
 */
package com.minovio.health.ui.checkpaymentorder;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.minovio.health.R;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.checksdetails.CheckDetailData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.PaymentManager;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import logging.Logger2;

import com.minovio.health.ui.basemvp.BasePresenter;

public class CheckOrderPresenter implements BasePresenter {
    private BaseActivity activity;
    private String TAG = "CheckOrderPresenter";
    private PayOrderView view;

    /**
     * setPresenter is called last because it may start loadCheckList, which needs both activity
     * and view to be assigned already.
     */
    public CheckOrderPresenter(BaseActivity activity, PayOrderView task) {
        this.activity = activity;
        this.view = task;
        task.setPresenter(this);
    }

    @Override
    public void stop() {

    }

    public void loadCheckList(String id, boolean isFirst) {
        // Skips the request entirely while the view reports inactive, so no callback is raised for
        // a detached view.
        if (view.isActive()) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            HttpUtil.getWithParamsSimple(
                    ApiUrls.CHECK_DETAIL + id, params, activity,
                    new HttpUtil.ResultCallback() {
                        @Override
                        public void onErrorResponse(String url, RequestError error) {
                            if (error != null && !TextUtils.isEmpty(error.getMessage()))
                                view.noCheckInfo(error.getMessage());
                            else
                                view.noCheckInfo("数据错误");
                        }

                        @Override
                        public void onResponse(String url, String response) {
                            // A body holding the literal text null is treated like an empty body,
                            // so both end in the no-data message and never reach Gson.
                            if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                                CheckDetailData checkDetailData = new Gson().fromJson(response, CheckDetailData.class);
                                if (checkDetailData == null)
                                    view.noCheckInfo("解析错误");
                                else
                                    view.setCheckList(checkDetailData, true);
                            } else
                                view.noCheckInfo("暂无数据");
                        }
                    });
        }
    }

    /**
     * Sends a single order item with quantity 1, the detail's id and price, and the given ext. The
     * total amount repeats the item price, so for a price of 35 both fields carry 35. Parameter
     * names come from string resources.
     */
    public void createOrder(CheckDetailData bean, String ext) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put(activity.getString(R.string.orderItems0_recordId), bean.getId());
        requestParams.put(activity.getString(R.string.orderItems0_recordName), "门诊缴费");
        requestParams.putInt(activity.getString(R.string.orderItems0_quantity), 1);
        requestParams.put(activity.getString(R.string.orderItems0_price), bean.getPrice());
        requestParams.put(activity.getString(R.string.orderItems0_ext), ext);
        requestParams.put(activity.getString(R.string.amount), bean.getPrice());
        requestParams.put(activity.getString(R.string.module), "618");
        requestParams.put(activity.getString(R.string.currency), "RMB");
        Logger2.print(requestParams);
        HttpUtil.post(ApiUrls.ORDER_SAVE, requestParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    view.saveOrderFaild(error.getMessage());
                else
                    view.saveOrderFaild("创建订单失败");
            }

            @Override
            public void onResponse(String url, String response) {
                Log.v(TAG, response);
                // Gson yields null for an empty body, and PayOrder handles a null bean by showing
                // a failure toast.
                OrderSaveBean orderdept = new Gson().fromJson(response, OrderSaveBean.class);
                view.PayOrder(orderdept);
            }
        });
    }

    public void payClinicFee(String hosptialId, String orderId) {
        // The last argument joins the hospital id with a clinic suffix, so hospital id 12 becomes
        // 12:clinic.
        PaymentManager.getInstance().payWeChat(activity, orderId, "门诊缴费", hosptialId + ":clinic");
    }
}
