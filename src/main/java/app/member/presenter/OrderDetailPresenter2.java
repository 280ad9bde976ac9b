/*
 * Fetches one VIP order's details by order id and token through HttpUtil and reports the outcome
 * to OrderDetailView. The reply is parsed with the shared Gson. Only the nested data of
 * VipOrderDetails goes to the view on success, and failures carry the server msg, the transport
 * error's message, or a fixed text. The constructor registers this presenter with the view.
 */
package app.member.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.VipOrderDetails;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class OrderDetailPresenter2 implements OrderDetailPresenter {
    private FragmentActivity fragment;
    private OrderDetailView view;

    /**
     * view.setPresenter runs immediately, so the view passed in must not be null.
     */
    public OrderDetailPresenter2(FragmentActivity fragment,OrderDetailView view){
        this.fragment = fragment;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The body is empty, so the view is never cleared and callbacks still reach it after stop is
     * called.
     */
    @Override
    public void stop() {

    }

    public void getOrderDetail(String token, String OrderId) {
        RequestParams params = new RequestParams();
        params.putString("orderId", OrderId);
        params.putString("token",token);
        HttpUtil.getWithParams(ApiUrls.VIP_ORDER_DETAIL, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                if(view == null)return;
                // Empty and literal "null" bodies skip parsing and go straight to the fixed
                // message; only other bodies reach Gson.
                if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null",response)) {
                    VipOrderDetails data = MinoVioApplication.getInstance().getGson().fromJson(response, VipOrderDetails.class);
                    if (data != null && data.isResponseOk()) {
                        view.getOrderDetailSuccess(data.data);
                    } else {
                        // A non-OK reply with a msg shows that msg. Without one, or when Gson
                        // returns null, the fixed text is used instead.
                        if (data != null && !TextUtils.isEmpty(data.msg)) {
                            view.getOrderDetailFailed(data.msg);
                        }else{
                            view.getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                        }
                    }
                }else{
                    view.getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if(view == null)return;
                // A transport error with a non-empty message is passed through as is; a null error
                // or a blank message gets the fixed text.
                if(error != null && !TextUtils.isEmpty(error.getMessage())){
                    view.getOrderDetailFailed(error.getMessage());
                }else{
                    view.getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                }
            }
        });
    }

}
