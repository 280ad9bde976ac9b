/*
 * Sends order-creation and order-detail requests through HttpUtil and reports each outcome to an
 * OrderCreateView. The constructor registers the presenter with the view. Each callback reads the
 * view again at response time through getView, so once stop() clears it, late responses are
 * dropped. A request ends in at most one view call: a success call, a re-create call for status
 * "100" on save, or a failure call. The failure call carries the server msg, the error message, or
 * a fixed fallback text.
 */
package app.order2;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.protocol.model.OrderSaveBean;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

public class OrderPresenter implements OrderPresenterContract {
    /**
     * Handed to every HttpUtil call; stop() leaves it in place.
     */
    private FragmentActivity fragment;
    /**
     * Set by the constructor and cleared by stop(); null means any result still arriving is
     * discarded.
     */
    private OrderCreateView view;
    /**
     * Calls view.setPresenter during construction, so view must be non-null here.
     */
    public OrderPresenter(FragmentActivity fragment,OrderCreateView view) {
        this.fragment=fragment;
        this.view=view;
        view.setPresenter(this);
    }
    /**
     * After this, every pending callback sees a null view and returns without notifying anyone.
     */
    @Override
    public void stop() {
        if(view!=null){
            view=null;
        }
    }

    /**
     * Reads the field at call time instead of capturing it, so callbacks created earlier still
     * observe a later stop().
     */
    static OrderCreateView getView(OrderPresenter presenter) {
        return presenter.view;
    }

    /**
     * 创建订单
     */
    public void createOrder(RequestParams params) {
        // Params are posted exactly as the caller built them; nothing is added here.
        HttpUtil.post(ApiUrls.ORDER_SAVE,params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseData) {
                if(getView(OrderPresenter.this) ==null) return;

                // Gson returns null for an empty body or the JSON text null, which is why every
                // branch below checks orderSaveResult for null.
                OrderSaveBean orderSaveResult=MinoVioApplication.getInstance().getGson()
                        .fromJson(responseData,OrderSaveBean.class);


                // isResponseOk is tested before status "100", so the re-create path is taken only
                // for a "100" response that is not already ok; it receives the whole decoded bean.
                if(orderSaveResult!=null&&orderSaveResult.isResponseOk()){
                    getView(OrderPresenter.this).creatOrderSuccess(orderSaveResult);
                }else if(orderSaveResult!=null&&TextUtils.equals(orderSaveResult.status,"100")){
                    getView(OrderPresenter.this).creatOrderReCreate(orderSaveResult);
                }else{
                    // A null bean or an empty msg both end in the fixed failure text.
                    if(orderSaveResult!=null&&!TextUtils.isEmpty(orderSaveResult.msg)){
                    getView(OrderPresenter.this).creatrderFailed(orderSaveResult.msg);
                    } else{
                        getView(OrderPresenter.this).creatrderFailed( "创建订单失败");
                    }
                }
            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(getView(OrderPresenter.this) ==null) return;
                // Transport failures reuse the same fixed text when the error or its message is
                // missing.
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    getView(OrderPresenter.this).creatrderFailed(error.getMessage());
                }else{
                    getView(OrderPresenter.this).creatrderFailed("创建订单失败");
                }
            }
        });
    }

    /**
     * 请求订单详情
     */
    public void requestOrderDetail(String token,String orderId) {
        // Both values are put unconditionally, even when null or empty.
        RequestParams params=new RequestParams();
        params.put("orderId",orderId);
        params.put("token",token);
        HttpUtil.getWithParams(ApiUrls.ORDER_DETAIL, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String responseData) {
                if(getView(OrderPresenter.this) ==null) return;

                // An empty body or the literal text "null" skips parsing and goes straight to the
                // fixed failure text.
                if (!TextUtils.isEmpty(responseData) && !TextUtils.equals("null",responseData)) {
                    VipOrderDetails baseResult = MinoVioApplication.getInstance()
                            .getGson().fromJson(responseData, VipOrderDetails.class);

                    if (baseResult != null && baseResult.isResponseOk()) {
                            // Only the data part of the decoded wrapper reaches the view.
                            getView(OrderPresenter.this).getOrderDetailSuccess(baseResult.data);
                    } else if(baseResult!=null&&!TextUtils.isEmpty(baseResult.msg)){
                        getView(OrderPresenter.this).getOrderDetailFailed(baseResult.msg);
                    }else {
                        getView(OrderPresenter.this).getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                    }
                }else {
                    getView(OrderPresenter.this).getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                }

            }
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(getView(OrderPresenter.this) ==null) return;
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    getView(OrderPresenter.this).getOrderDetailFailed(error.getMessage());
                }else{
                    getView(OrderPresenter.this).getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                }
            }
        });

    }
}
