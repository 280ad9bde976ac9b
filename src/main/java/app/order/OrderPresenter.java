/*
 * Runs four order requests, order detail, order creation, wallet and price list, and reports each
 * outcome to one OrderView. Every request is tied to the activity through HttpUtil, so stop() can
 * cancel them. Every callback checks view first, because stop() sets it to null. Responses are
 * parsed with the application's shared Gson. Each path ends in exactly one success or failure
 * call, falling back to a fixed message per request when the server supplies none.
 */
package app.order;

import com.minovio.health.ui.basemvp.BasePresenter;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.order.bean.OrderPriceBean;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class OrderPresenter implements BasePresenter {


    private androidx.fragment.app.FragmentActivity fragment;

    private OrderView view;

    /**
     * The view receives this presenter during construction, before any request is sent.
     */
    public OrderPresenter(androidx.fragment.app.FragmentActivity fragment, OrderView view) {
        this.fragment = fragment;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Sends orderId and the stored token; the result goes to getMyOrderDetailSuccess or
     * getMyOrderDetailFailed.
     */
    public void getOrderDetail(String orderId) {

        RequestParams params=new RequestParams();
        params.putString("orderId",orderId);
        params.putString("token", CommonUtil.getToken());

        HttpUtil.getWithParams(ApiUrls.ORDER_DETAIL,params,fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String id, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getMyOrderDetailFailed(error.getMessage());
                    } else {
                        view.getMyOrderDetailFailed("获取订单详情失败");
                    }
                }
            }

            @Override
            public void onResponse(String id, String result) {
                if (view != null) {
                    // A blank body or the literal text null is treated as a failed request.
                    if (!TextUtils.isEmpty(result) && !TextUtils.equals("null", result)) {
                        // The anonymous TypeToken subclass carries the generic
                        // BaseResult<OrderDetailData> type to Gson.
                        Type type = new TypeToken<BaseResult<OrderDetailData>>() {
                        }.getType();
                        BaseResult<OrderDetailData> baseResult = MinoVioApplication.getInstance().getGson().fromJson(result, type);
                        if (baseResult != null && baseResult.isResponseOk()) {
                            view.getMyOrderDetailSuccess(baseResult.data);
                        } else if (baseResult != null && !TextUtils.isEmpty(baseResult.msg)) {
                            view.getMyOrderDetailFailed(baseResult.msg);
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


    /**
     * Posts caller-built params and maps the reply to one of three outcomes: created, repeated or
     * failed.
     */
    public void createOrder(RequestParams params){
        HttpUtil.post(ApiUrls.ORDER_CREATE,params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String id, RequestError error) {
                if (view != null) {

                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.creatOrderFailed(error.getMessage());
                    } else {
                        // Network failures use the error's own message when it has one, else a
                        // fixed message.
                        view.creatOrderFailed("订单创建失败，请重试");
                    }
                }



            }

            @Override
            public void onResponse(String id, String result) {


                if (view != null) {
                    // The body is parsed without a blank check; a null bean falls through to the
                    // fixed failure message.
                    OrderSaveBean saveBean=MinoVioApplication.getInstance().getGson().fromJson(result,OrderSaveBean.class);
                    // Order matters here. isResponseOk is checked first, and only a bean that is
                    // not ok but has status "100" is reported as a repeat, which passes the whole
                    // bean to the view.
                    if (saveBean != null && saveBean.isResponseOk()) {
                        view.creatOrderSuccess(saveBean);

                    }  else if(saveBean!=null&& TextUtils.equals("100",saveBean.status)){
                        view.creatOrderRepeat(saveBean);
                    }else if(saveBean!=null&&!TextUtils.isEmpty(saveBean.msg)){
                        view.creatOrderFailed(saveBean.msg);
                    }else {
                        view.creatOrderFailed("订单创建失败，请重试");
                    }
                }
            }
        });
    }

    /**
     * Takes the token from the caller rather than from CommonUtil. Any network error reports an
     * empty message and ignores the error's text.
     */
    public void getMyWallet(String token){
        RequestParams params=new RequestParams();
        params.putString("token", token);

        HttpUtil.getWithParams(ApiUrls.MY_WALLET,params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String id, RequestError error) {
                if (view != null) {
                    view.getMyWalletFailed("");
                }
            }

            @Override
            public void onResponse(String id, String result) {
                if (view != null) {
                    if (!TextUtils.isEmpty(result)&&!TextUtils.equals("null",result)) {
                        WalletBean walletBean = MinoVioApplication.getInstance().getGson().fromJson(result, WalletBean.class);
                        // Success needs both an ok response and non-null data; every other outcome
                        // reports an empty message.
                        if (walletBean.isResponseOk()) {
                            if (walletBean.data != null) {
                                view.getMyWalletSuccess(walletBean.data);
                            } else {
                                view.getMyWalletFailed("");
                            }
                        } else {
                            view.getMyWalletFailed("");
                        }

                    } else {
                        view.getMyWalletFailed("");
                    }

                }

            }
        });
    }

    /**
     * Always sends token and type. hospitalId is added only when non-empty, so otherwise the
     * request carries no hospitalId key.
     */
    public void getNormalPriceList(String token,String type,String hospitalId){
        RequestParams params=new RequestParams();
        params.putString("token", token);
        params.putString("type", type);

        if(!TextUtils.isEmpty(hospitalId)){
            params.putString("hospitalId", hospitalId);
        }



        HttpUtil.getWithParams(ApiUrls.NORMAL_PRICE_LIST,params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String id, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getNormalPriceListFailed(error.getMessage());
                    } else {
                        view.getNormalPriceListFailed("获取价格失败");
                    }
                }
            }

            @Override
            public void onResponse(String id, String result) {
                if (view != null) {
                    if (!TextUtils.isEmpty(result) && !TextUtils.equals("null", result)) {
                        // TypeToken lets Gson build a List of OrderPriceBean inside BaseResult.
                        Type type = new TypeToken<BaseResult<List<OrderPriceBean>>>() {
                        }.getType();
                        BaseResult<List<OrderPriceBean>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(result, type);
                        if (baseResult != null && baseResult.isResponseOk()) {
                            view.getNormalPriceListSuccess(baseResult.data);
                        } else if (baseResult != null && !TextUtils.isEmpty(baseResult.msg)) {
                            view.getNormalPriceListFailed(baseResult.msg);
                        } else {
                            view.getNormalPriceListFailed("获取价格失败");
                        }

                    } else {
                        view.getNormalPriceListFailed("获取价格失败");
                    }


                }

            }

        });
    }



    @Override
    public void stop() {
        // Cancelling by the activity stops every request this presenter started with it; clearing
        // view turns any callback that still arrives into a no-op.
        HttpUtil.cancelRequests(fragment);
        if (view != null) {
            view = null;
        }
    }

}
