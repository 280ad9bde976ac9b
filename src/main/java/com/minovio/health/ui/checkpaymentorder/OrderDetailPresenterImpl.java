/*
 * Presenter for an order-detail screen: it loads examination details for a treatment and the
 * details of one order, then passes the results to an OrderDetailView. The constructor hands
 * itself to the view through setPresenter. Both loads send the token from CommonUtil. The
 * check-detail path matches the one in CheckOrderPresenter, while the order path unwraps a generic
 * BaseResult envelope and reports either its data or a failure message.
 */
package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.ui.checksdetails.CheckDetailData;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.utils.CommonUtil;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import network.RequestError;

import java.lang.reflect.Type;

public class OrderDetailPresenterImpl implements OrderDetailPresenter {
    private BaseActivity activity;
    private OrderDetailView view;

    public OrderDetailPresenterImpl(BaseActivity activity, OrderDetailView orderDetailView) {
        this.activity = activity;
        this.view = orderDetailView;
        // Called last so the view sees a fully assigned presenter if setPresenter starts a load.
        orderDetailView.setPresenter(this);
    }

    @Override
    public void stop() {

    }

    @Override
    public void loadCheckList(String TreatmentId, boolean isfrist) {
        // Requests only while the view is active, and otherwise returns without any callback.
        if (view.isActive()) {
            RequestParams params = new RequestParams();
            params.put("token", CommonUtil.getToken());
            HttpUtil.getWithParamsSimple(
                    ApiUrls.CHECK_DETAIL + TreatmentId, params, activity,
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
                            // The literal text null counts as no data, the same as an empty body.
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

    @Override
    public void loadOrderDetail(String orderId) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("orderId", orderId);
        requestParams.put("token", CommonUtil.getToken());
        // Unlike loadCheckList, this load does not check isActive. Instead, both callbacks skip
        // all work when view is null.
        HttpUtil.getWithParams(ApiUrls.ORDER_DETAIL, requestParams, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(view!=null) {
                    if (error != null && !TextUtils
                            .isEmpty(error.getMessage())) {
                        view.getMyOrderDetailFailed(error.getMessage());
                    } else {
                        view.getMyOrderDetailFailed("获取订单详情失败");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if(view!=null) {
                    if (!TextUtils.isEmpty(response) && !TextUtils
                            .equals("null", response)) {
                        // TypeToken keeps the generic argument, so Gson builds an OrderDetailData
                        // inside the BaseResult instead of a generic map.
                        Type type = new TypeToken<BaseResult<OrderDetailData>>(){}.getType();
                        BaseResult<OrderDetailData> result = MinoVioApplication
                                .getInstance().getGson()
                                .fromJson(response, type);
                        // Failure messages follow this priority: the server's msg when the
                        // envelope is not ok and msg is non-empty, otherwise a fixed fallback. A
                        // null parse result also ends in the fallback.
                        if (result != null && result.isResponseOk()) {
                            view.getMyOrderDetailSuccess(result.data);
                        } else if (result != null && !TextUtils
                                .isEmpty(result.msg)) {
                            view.getMyOrderDetailFailed(result.msg);
                        } else {
                            view.getMyOrderDetailFailed("获取订单详情失败");
                        }
                    } else {
                        view.getMyOrderDetailFailed("获取订单详情失败");
                    }
                }
            }
        });
    }
}
