/*
 * Presenter behind an order list screen: it cancels registration orders and general orders and
 * loads pages of the user's orders. Each of these is one Volley request to a fixed API URL that
 * carries the login token. Replies are parsed with the application's shared Gson into result
 * wrappers. An OK result goes to the view's success method; otherwise the view's failure method
 * gets the server msg, Volley's error message or a fixed fallback text. Every callback first
 * checks the view field, which stop() clears, so replies that arrive after stop() are dropped.
 */
package com.minovio.health.ui.orders;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import network.ApiUrls;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class OrderListPresenterImp implements OrderListPresenter {
    private FragmentActivity activity;
    private OrderContract.OrderListView view;

    /**
     * Registers itself on the view right away, so the view already holds its presenter before any
     * request can be made.
     */
    public OrderListPresenterImp(FragmentActivity activity, OrderContract.OrderListView view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    /**
     * Posts the order id together with the current token, and reports the outcome only through
     * GuaHaoCancelSuccess or GuaHaoCancelFailed.
     */
    public void cancelGuaHao(String orderId) {
        ApiParams params = new ApiParams();
        params.with("orderId", orderId);
        params.with("token", CommonUtil.getToken());
        VolleyUtil.post(ApiUrls.cancelGuaHaoOrder, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String json) {
                if (OrderListPresenterImp.this.view != null) {
                    BaseResultInfo baseResultInfo;
                    // A malformed body makes Gson throw JsonParseException; catching it here sets
                    // the result to null, so such a reply is reported with the fallback text
                    // instead of escaping the callback.
                    try {
                        baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(json, BaseResultInfo.class);
                    } catch (JsonParseException e) {
                        baseResultInfo = null;
                    }
                    if (baseResultInfo != null && baseResultInfo.isResponseOk()) {
                        OrderListPresenterImp.this.view.GuaHaoCancelSuccess();
                    } else {
                        // The server's msg is preferred; a missing result or an empty msg falls
                        // back to the fixed text.
                        if (baseResultInfo != null && !TextUtils.isEmpty(baseResultInfo.msg)) {
                            OrderListPresenterImp.this.view.GuaHaoCancelFailed(baseResultInfo.msg);
                        } else {
                            OrderListPresenterImp.this.view.GuaHaoCancelFailed("订单取消失败， 请重试");
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (OrderListPresenterImp.this.view != null) {
                    // Network failures reuse the same failure callback, with Volley's message when
                    // it has one.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        OrderListPresenterImp.this.view.GuaHaoCancelFailed(error.getMessage());
                    } else {
                        OrderListPresenterImp.this.view.GuaHaoCancelFailed("订单取消失败， 请重试");
                    }
                }
            }
        });
    }

    /**
     * Follows the same flow as cancelGuaHao, but sends a GET with parameters to a different URL
     * and reports through OrderCancelSuccess or OrderCancelFailed.
     */
    public void cancelOrder(String orderId) {
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("orderId", orderId);
        VolleyUtil.getWithParams(ApiUrls.cancelOrder, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String json) {
                if (OrderListPresenterImp.this.view != null) {
                    // There is no catch around this parse, unlike cancelGuaHao, so a
                    // JsonParseException propagates out of onResponse.
                    BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(json, BaseResultInfo.class);
                    if (baseResultInfo != null && baseResultInfo.isResponseOk()) {
                        OrderListPresenterImp.this.view.OrderCancelSuccess();
                    } else {
                        if (baseResultInfo != null && !TextUtils.isEmpty(baseResultInfo.msg)) {
                            OrderListPresenterImp.this.view.OrderCancelFailed(baseResultInfo.msg);
                        } else {
                            OrderListPresenterImp.this.view.OrderCancelFailed("订单取消失败， 请重试");
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (OrderListPresenterImp.this.view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        OrderListPresenterImp.this.view.OrderCancelFailed(error.getMessage());
                    } else {
                        OrderListPresenterImp.this.view.OrderCancelFailed("订单取消失败， 请重试");
                    }
                }
            }
        });
    }

    /**
     * Loads one page of the user's orders, with the page size fixed at 15 and pageNo passed on as
     * given. When there is no token, the login screen opens instead and the view gets no callback
     * at all.
     */
    public void getMyOrderList(int pageNo, String module) {
        if (CommonUtil.getToken() == null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return;
        }
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("pageNo", pageNo);
        params.with("pageSize", 15);
        // module is optional: with a null or empty value only token, pageNo and pageSize are sent.
        if (!TextUtils.isEmpty(module)) {
            params.with("module", module);
        }
        VolleyUtil.getWithParams(ApiUrls.myOrderList, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String json) {
                if (OrderListPresenterImp.this.view != null) {
                    // An empty body or the literal text null is reported as failure without being
                    // parsed.
                    if (!TextUtils.isEmpty(json) && !TextUtils.equals("null", json)) {
                        // The TypeToken keeps the generic element type, so data is parsed as a
                        // List of OrderListItemDataEntity.
                        Type type = new TypeToken<BaseResult<List<OrderListItemDataEntity>>>() {
                        }.getType();
                        BaseResult<List<OrderListItemDataEntity>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(json, type);
                        if (baseResult != null && baseResult.isResponseOk()) {
                            // baseResult.data is handed over as is; it is not checked for null or
                            // emptiness here.
                            OrderListPresenterImp.this.view.getMyOrderListSuccess(baseResult.data);
                        } else {
                            if (baseResult != null && !TextUtils.isEmpty(baseResult.msg)) {
                                OrderListPresenterImp.this.view.getMyOrderListFailed(baseResult.msg);
                            } else {
                                OrderListPresenterImp.this.view.getMyOrderListFailed("获取订单信息失败");
                            }
                        }
                    } else {
                        OrderListPresenterImp.this.view.getMyOrderListFailed("获取订单信息失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (OrderListPresenterImp.this.view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        OrderListPresenterImp.this.view.getMyOrderListFailed(error.getMessage());
                    } else {
                        OrderListPresenterImp.this.view.getMyOrderListFailed("获取订单信息失败");
                    }
                }
            }
        });
    }

    /**
     * Once view is null, every pending callback of this presenter does nothing; the null check
     * around the assignment has no effect on the outcome.
     */
    @Override
    public void stop() {
        VolleyUtil.handleLoginStatus(activity);
        if (view != null) {
            view = null;
        }
    }
}
