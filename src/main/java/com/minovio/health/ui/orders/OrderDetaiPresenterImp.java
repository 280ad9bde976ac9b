/*
 * Loads one order's details and its shipment tracking for the order detail screen and forwards the
 * results to the bound view. Both requests are asynchronous GETs through VolleyUtil that carry the
 * session token. Their callbacks check the view field first, and stop() clears that field, so late
 * responses are dropped. On a non-empty body the detail load reports twice: first the raw JSON
 * text, then the parsed object or a failure.
 */
package com.minovio.health.ui.orders;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.LogisticalInfoBean;
import com.minovio.health.bean.OrderDetailData;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;

public class OrderDetaiPresenterImp implements OrderDetaiPresenter {

    private FragmentActivity activity;
    private OrderContract.OrderDetaiView view;

    public OrderDetaiPresenterImp(FragmentActivity activity, OrderContract.OrderDetaiView view)
    {
        this.activity = activity;
        this.view = view;
        // Registers this presenter with the view during construction.
        view.setPresenter(this);
    }


    /**
     * Sends the same request as OrderComfirmPresenterImp.loadOrderDetail but differs in the
     * raw-text callback below.
     */
    public void loadOrderDetail(String oderId)
    {
        ApiParams params = new ApiParams();
        params.with("orderId",oderId);
        params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.ORDER_DETAIL, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String key, VolleyError error)
            {
                if (view != null)
                {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getMyOrderDetailFailed(error.getMessage());
                    }else
                        view.getMyOrderDetailFailed("获取订单详情失败");
                }
            }

            @Override
            public void onResponse(String key, String response)
            {
                if(view!=null) {
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.getMyOrderDetailFailed("获取订单详情失败");
                        return;
                    }
                    // Runs before parsing, so the view gets the raw text even when the envelope
                    // then proves not ok. For example, a body with a failing status triggers the
                    // String success call and then getMyOrderDetailFailed.
                    view.getMyOrderDetailSuccess(response);//先回传原始数据
                    // The TypeToken subclass preserves the generic OrderDetailData type for Gson
                    // at runtime.
                    Type type=new TypeToken<BaseResult<OrderDetailData>>(){}.getType();
                    BaseResult<OrderDetailData> baseResult= MinoVioApplication.getInstance().getGson().fromJson(response,type);
                    if(baseResult!=null&&baseResult.isResponseOk()){
                        view.getMyOrderDetailSuccess(baseResult.data);
                    }else if (baseResult!=null&&!TextUtils.isEmpty(baseResult.msg)) {
                        view.getMyOrderDetailFailed(baseResult.msg);
                    }else
                        view.getMyOrderDetailFailed("获取订单详情失败");
                }
            }
        });

    }

    public void loadLogisticalInfo(String tracknum)
    {
        ApiParams params = new ApiParams();
        // The tracking number is sent under the ext1 key.
        params.with("ext1",tracknum);
        params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.LOGISTICAL_INFO, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String key, VolleyError error)
            {
                if (view != null)
                {
                    // Every network error maps to the same fixed message; Volley's own text is
                    // discarded.
                    view.getLogisticalInfoFailed("获取物流详情失败");
                }
            }

            @Override
            public void onResponse(String key, String response)
            {
                if(view!=null) {
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.getLogisticalInfoFailed("获取物流详情失败");
                        return;
                    }
                    Type type=new TypeToken<BaseResult<LogisticalInfoBean>>(){}.getType();
                    BaseResult<LogisticalInfoBean> baseResult= MinoVioApplication.getInstance().getGson().fromJson(response,type);
                    // A response that is not ok always gets the fixed message; unlike
                    // loadOrderDetail, the server's msg is not forwarded.
                    if(baseResult.isResponseOk()){
                        view.getLogisticalInfoSuccess(baseResult.data);
                    }else
                        view.getLogisticalInfoFailed("获取物流详情失败");
                }
            }
        });
    }

    @Override
    public void stop()
    {
        // Runs VolleyUtil's login-status handling with the activity, then detaches the view so
        // callbacks still in flight are ignored.
        VolleyUtil.handleLoginStatus(activity);
        if (view != null)
        {
            view = null;
        }
    }


}
