/*
 * Drives the order confirmation screen: it loads an order's details, the wallet and a regular
 * price list, and it submits new orders, reporting each result to the bound confirm view. Every
 * request goes through VolleyUtil asynchronously. Each callback first checks the shared view
 * field, which stop() clears, so responses after teardown are ignored. JSON bodies are parsed with
 * the application's Gson, either into the generic BaseResult envelope or into dedicated beans such
 * as OrderSaveBean and WalletBean. The load and create methods do not depend on one another and
 * may be called in any order.
 */
package com.minovio.health.ui.orders;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.bean.WalletBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.order.bean.OrderPriceBean;

import java.lang.reflect.Type;
import java.util.List;

public class OrderComfirmPresenterImp implements OrderComfirmPresenter
{

    private FragmentActivity activity;
    private OrderContract.OrderComfirmView view;

    public OrderComfirmPresenterImp(FragmentActivity activity, OrderContract.OrderComfirmView view)
    {
        this.activity = activity;
        this.view = view;
        // Registers this presenter with the view during construction.
        view.setPresenter(this);
    }


    /**
     * Requests one order's details by id, using the token from CommonUtil. Unlike the module list
     * loader, failures fall back to a fixed message rather than an empty one.
     */
    public void loadOrderDetail(String oderId)
    {
        ApiParams params = new ApiParams();
        params.with("orderId", oderId);
        params.with("token", CommonUtil.getToken());
        VolleyUtil.getWithParams(ApiUrls.ORDER_DETAIL, params, activity, new VolleyUtil.ResponseCallback()
        {
            @Override
            public void onErrorResponse(String key, VolleyError error)
            {
                if (view != null)
                {
                    if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    {
                        view.getMyOrderDetailFailed(error.getMessage());
                    } else
                        view.getMyOrderDetailFailed("获取订单详情失败");
                }
            }

            @Override
            public void onResponse(String key, String response)
            {
                if (view != null)
                {
                    // An empty body or the literal null would make Gson return null, so both are
                    // reported as a failure before parsing.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response))
                    {
                        view.getMyOrderDetailFailed("获取订单详情失败");
                        return;
                    }
                    // The TypeToken subclass preserves the generic OrderDetailData type for Gson
                    // at runtime.
                    Type type = new TypeToken<BaseResult<OrderDetailData>>()
                    {
                    }.getType();
                    BaseResult<OrderDetailData> baseResult = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // Checks in order: an ok envelope delivers its data, otherwise the server's
                    // msg is passed on, otherwise the fixed message is used.
                    if (baseResult != null && baseResult.isResponseOk())
                    {
                        view.getMyOrderDetailSuccess(baseResult.data);
                    } else if (baseResult != null && !TextUtils.isEmpty(baseResult.msg))
                    {
                        view.getMyOrderDetailFailed(baseResult.msg);
                    } else
                        view.getMyOrderDetailFailed("获取订单详情失败");
                }
            }
        });

    }

    @Override
    public void stop()
    {
        // Runs VolleyUtil's login-status handling with the activity, then drops the view so
        // pending callbacks do nothing.
        VolleyUtil.handleLoginStatus(activity);
        if (view != null)
        {
            view = null;
        }
    }

    /**
     * Posts the caller-built parameters unchanged. This presenter adds no token or other field, so
     * the caller must supply everything the save endpoint needs.
     */
    public void createOrder(ApiParams apiParams)
    {
        VolleyUtil.post(ApiUrls.ORDER_SAVE, apiParams, activity, new VolleyUtil.ResponseCallback()
        {
            @Override
            public void onErrorResponse(String key, VolleyError error)
            {
                if (view != null)
                {
                    if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    {
                        view.creatOrderFailed(error.getMessage());
                    } else
                        view.creatOrderFailed("订单创建失败，请重试");
                }
            }

            @Override
            public void onResponse(String key, String response)
            {
                if (view != null)
                {
                    // There is no empty or literal-null body check here; Gson yields null for
                    // those bodies, which falls through to the fixed retry message.
                    OrderSaveBean orderSaveBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                    // Branches are tried in order. A bean that is not ok but has status "100" goes
                    // to creatOrderRepeat with the full bean, even if it also carries a msg. Only
                    // after that check is the server's msg used, and then the fixed retry message.
                    if (orderSaveBean != null && orderSaveBean.isResponseOk())
                    {
                        view.creatOrderSuccess(orderSaveBean);
                    } else if (orderSaveBean != null && TextUtils.equals("100", orderSaveBean.status))
                    {
                        view.creatOrderRepeat(orderSaveBean);
                    } else if (orderSaveBean != null && !TextUtils.isEmpty(orderSaveBean.msg))
                    {
                        view.creatOrderFailed(orderSaveBean.msg);
                    } else
                        view.creatOrderFailed("订单创建失败，请重试");
                }
            }
        });
    }

    /**
     * Unlike the other loaders, takes the token from the caller instead of CommonUtil.getToken().
     */
    public void loadWallet(String token)
    {
        ApiParams params = new ApiParams();
        params.with("token", token);
        VolleyUtil.getWithParams(ApiUrls.MY_WALLET, params, activity, new VolleyUtil.ResponseCallback()
        {
            @Override
            public void onErrorResponse(String key, VolleyError error)
            {
                if (view != null)
                {
                    // Every network error is reported with an empty message; Volley's error text
                    // is not passed on.
                    view.getMyWalletFailed("");
                }
            }

            @Override
            public void onResponse(String key, String response)
            {
                if (view != null)
                {
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response))
                    {
                        view.getMyWalletFailed("");
                        return;
                    }
                    WalletBean walletBean = MinoVioApplication.getInstance().getGson().fromJson(response, WalletBean.class);
                    // Success needs both an ok status and non-null data; an ok response without
                    // data is reported as a failure with an empty message.
                    if (walletBean.isResponseOk())
                    {
                        if (walletBean.data != null)
                        {
                            view.getMyWalletSuccess(walletBean.data);
                        }else
                            view.getMyWalletFailed("");
                    }else
                        view.getMyWalletFailed("");

                }
            }
        });
    }

    /**
     * Fetches the regular price list for a type. hospitalId is added only when it is non-empty, so
     * a call without a hospital sends just token and type.
     */
    public void loadNormalPriceList(String token, String type,String hosptalId)
    {
        ApiParams params = new ApiParams();
        params.with("token", token);
        params.with("type", type);
        if(!TextUtils.isEmpty(hosptalId))
            params.with("hospitalId",hosptalId);
        VolleyUtil.getWithParams(ApiUrls.NORMAL_PRICE_LIST, params, activity, new VolleyUtil.ResponseCallback()
        {
            @Override
            public void onErrorResponse(String key, VolleyError error)
            {
                if (view != null)
                {
                    if (error != null && !TextUtils.isEmpty(error.getMessage()))
                    {
                        view.getNormalPriceListFailed(error.getMessage());
                    } else
                        view.getNormalPriceListFailed("获取价格失败");
                }
            }

            @Override
            public void onResponse(String key, String response)
            {
                if (view != null)
                {
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response))
                    {
                        view.getNormalPriceListFailed("获取价格失败");
                        return;
                    }
                    // The TypeToken subclass keeps the List<OrderPriceBean> element type so Gson
                    // builds typed price beans.
                    Type type = new TypeToken<BaseResult<List<OrderPriceBean>>>()
                    {
                    }.getType();
                    BaseResult<List<OrderPriceBean>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // Same resolution order as the detail load: the ok data, then the server's
                    // msg, then the fixed price failure message.
                    if (baseResult != null && baseResult.isResponseOk())
                    {
                        view.getNormalPriceListSuccess(baseResult.data);
                    } else if (baseResult != null && !TextUtils.isEmpty(baseResult.msg))
                    {
                        view.getNormalPriceListFailed(baseResult.msg);
                    } else
                        view.getNormalPriceListFailed("获取价格失败");
                }
            }
        });
    }

}
