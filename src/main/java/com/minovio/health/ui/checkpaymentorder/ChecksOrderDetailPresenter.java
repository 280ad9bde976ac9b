/*
 * Loads an order's details and a check's detail data for a checks-order view, and reports each
 * outcome through view callbacks. The constructor links view and presenter by calling setPresenter
 * on the view. getOrderDetail sends the order id and login token as a GET request and parses the
 * reply as a BaseResult of OrderDetailData. getCheckList posts the token to the check-detail URL
 * with the id appended and parses the reply directly as CheckDetailData. Each failure carries a
 * message: the error's own text, the server's msg, or a fixed fallback string.
 */
package com.minovio.health.ui.checkpaymentorder;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.BaseActivity;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.OrderDetailData;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.ui.checksdetails.CheckDetailData;
import com.minovio.health.utils.CommonUtil;

public class ChecksOrderDetailPresenter implements ChecksOrderPresenter {
    private BaseActivity activity;
    private CheckPayOrderContract.ChecksOrderView view;

    public ChecksOrderDetailPresenter(BaseActivity activity, CheckPayOrderContract.ChecksOrderView checksOrderView) {
        this.activity = activity;
        this.view = checksOrderView;
        checksOrderView.setPresenter(this);
    }

    @Override
    public void getOrderDetail(String orderId) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("orderId", orderId);
        // The token is added unconditionally here, unlike the advert request, which sends it only
        // when non-empty.
        apiParams.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.ORDER_DETAIL, apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                if (ChecksOrderDetailPresenter.this.view != null) {
                    // Prefers the Volley error's own message; a null error or an empty message
                    // falls back to the fixed text.
                    if (volleyError != null && !TextUtils.isEmpty(volleyError.getMessage())) {
                        ChecksOrderDetailPresenter.this.view.getMyOrderDetailFailed(volleyError.getMessage());
                    } else {
                        ChecksOrderDetailPresenter.this.view.getMyOrderDetailFailed("获取订单详情失败");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (ChecksOrderDetailPresenter.this.view != null) {
                    // A body that is the literal text null is treated like an empty body and
                    // rejected before parsing.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        ChecksOrderDetailPresenter.this.view.getMyOrderDetailFailed("获取订单详情失败");
                        return;
                    }
                    BaseResult baseResult = (BaseResult) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<BaseResult<OrderDetailData>>() {}.getType());
                    // Any non-ok or unparsed result is a failure, shown with the server's msg when
                    // present and otherwise with the fixed text; an ok result passes data on even
                    // if it is null.
                    if (baseResult == null || !baseResult.isResponseOk()) {
                        if (baseResult == null || TextUtils.isEmpty(baseResult.msg)) {
                            ChecksOrderDetailPresenter.this.view.getMyOrderDetailFailed("获取订单详情失败");
                        } else {
                            ChecksOrderDetailPresenter.this.view.getMyOrderDetailFailed(baseResult.msg);
                        }
                    } else {
                        ChecksOrderDetailPresenter.this.view.getMyOrderDetailSuccess((OrderDetailData) baseResult.data);
                    }
                }
            }
        });
    }

    @Override
    public void getCheckList(String id, boolean z) {
        // The request is sent only while the view reports itself active; otherwise the call does
        // nothing and the view gets no callback.
        if (this.view.isActive()) {
            // The check id is appended straight onto the URL path, so id 42 gives CHECK_DETAIL
            // followed by 42, and only the token goes as a parameter.
            VolleyUtil.postWithParams(ApiUrls.CHECK_DETAIL + id, new ApiParams().with("token", CommonUtil.getToken()), this.activity, new VolleyUtil.ResponseCallback() {
                @Override
                public void onErrorResponse(String url, VolleyError volleyError) {
                    if (volleyError != null && !TextUtils.isEmpty(volleyError.getMessage())) {
                        ChecksOrderDetailPresenter.this.view.noCheckInfo(volleyError.getMessage());
                    } else {
                        ChecksOrderDetailPresenter.this.view.noCheckInfo("数据错误");
                    }
                }

                @Override
                public void onResponse(String url, String response) {
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        ChecksOrderDetailPresenter.this.view.noCheckInfo("暂无数据");
                        return;
                    }
                    // Uses a fresh Gson instance and parses the whole body as CheckDetailData,
                    // with no BaseResult wrapper and no status check.
                    CheckDetailData checkDetailData = new Gson().fromJson(response, CheckDetailData.class);
                    if (checkDetailData == null) {
                        ChecksOrderDetailPresenter.this.view.noCheckInfo("解析错误");
                    } else {
                        ChecksOrderDetailPresenter.this.view.setCheckList(checkDetailData, true);
                    }
                }
            });
        }
    }

    /**
     * Does nothing, so the view reference stays set after stop.
     */
    @Override
    public void stop() {
    }
}
