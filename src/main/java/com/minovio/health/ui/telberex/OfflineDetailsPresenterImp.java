/*
 * Loads the details of one offline entry by id and creates an order from parameters the caller
 * supplies, sending both through VolleyUtil. Replies are parsed with the application's Gson and
 * reported to an OfflineDetailsView. Order creation has three outcomes: success, a status of "100"
 * that the view receives as a re-create case, and failure with a message. stop() clears the view,
 * and each callback returns early once it is null.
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
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.OffLineListBean;

import java.lang.reflect.Type;

public class OfflineDetailsPresenterImp implements OfflineDetailsPresenter {


    private FragmentActivity activity;
    private SchoolContract.OfflineDetailsView view;

    public OfflineDetailsPresenterImp(FragmentActivity activity, SchoolContract.OfflineDetailsView view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void createOrder(ApiParams params) {
        VolleyUtil.post(ApiUrls.CREATE_OFFLINE_ORDER, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.creatrderFailed(error.getMessage());
                } else {
                    view.creatrderFailed("创建订单失败");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) {
                    return;
                }
                // An empty body parses to null, which is reported below with the fixed failure
                // text.
                OrderSaveBean bean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                if (bean == null) {
                    view.creatrderFailed("创建订单失败");
                    return;
                }
                if (bean.isResponseOk()) {
                    view.creatOrderSuccess(bean);
                } else if (TextUtils.equals(bean.status, "100")) {
                    view.creatOrderReCreate(bean);
                } else {
                    if (!TextUtils.isEmpty(bean.msg)) {
                        view.creatrderFailed(bean.msg);
                    } else {
                        view.creatrderFailed("创建订单失败");
                    }
                }

            }
        });
    }

    @Override
    public void getOfflineDetail(String id) {
        ApiParams params = new ApiParams();
        // The token is sent only when CommonUtil returns one, so the detail request also goes out
        // without it.
        if (CommonUtil.getToken() != null) {
            params.with("token", CommonUtil.getToken());
        }
        params.with("id", id);
        VolleyUtil.getWithParams(ApiUrls.OFFLINE_DETAIL, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getOfflinesDetailFailed(error.getMessage());
                } else {
                    view.getOfflinesDetailFailed("暂无数据");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) {
                    return;
                }
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    view.getOfflinesDetailFailed("暂无数据");
                    return;
                }
                Type type = new TypeToken<BaseResult<OffLineListBean>>() {
                }.getType();
                BaseResult<OffLineListBean> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                // An OK result is forwarded with data as parsed, which is null if the reply
                // carried none.
                if (result != null && result.isResponseOk()) {
                    view.getOfflinesDetailSuccess(result.data);
                } else {
                    if (result != null && !TextUtils.isEmpty(result.msg)) {
                        view.getOfflinesDetailFailed(result.msg);
                    } else {
                        view.getOfflinesDetailFailed("暂无数据");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        // Login-status handling runs first, then the view is cleared, which makes every later
        // callback return without effect.
        VolleyUtil.handleLoginStatus(activity);
        if (view != null) {
            view = null;
        }
    }
}
