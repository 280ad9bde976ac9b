/*
 * Loads one order's detail and its shipment tracking for an OrderDetailView, turning each HTTP
 * callback into a success or failure call on that view. The constructor registers itself with the
 * view through setPresenter. Both requests are tagged with the host activity, so stop can cancel
 * them together. Every callback first checks the view field, which stop clears, so responses that
 * arrive after stop are dropped. Replies are parsed with the application's shared Gson into
 * BaseResult wrappers, and failures fall back to a fixed message when no server or error text is
 * present.
 */
package app.order;

import app.clinic.mvp.BasePresenter2;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.LogisticalInfoBean;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.lang.reflect.Type;

public class OrderDetailPresenter implements BasePresenter2 {
    private OrderDetailView view;
    private FragmentActivity host;
    public OrderDetailPresenter(FragmentActivity host, OrderDetailView view) {
        this.host = host;
        this.view = view;
        view.setPresenter(this);
    }

    //获取订单详情
    public void getOrderDetail(String orderNo) {
        RequestParams params=new RequestParams();
        params.putString("orderId",orderNo);
        params.putString("token", CommonUtil.getToken());
        HttpUtil.request(ApiUrls.ORDER_DETAIL, params, host, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(view==null)return;
                // Error text from the request layer is preferred; a null error, or one with an
                // empty message, gets the fixed fallback text.
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    view.getMyOrderDetailFailed(error.getMessage());
                }else {
                    view.getMyOrderDetailFailed("获取订单详情失败");
                }
            }

            @Override
            public void onResponse(String url, String tag) {
                if(view==null)return;
                // A blank body or the literal text "null" counts as failure before any parsing is
                // tried.
                if(TextUtils.isEmpty(tag)|| TextUtils.equals("null",tag)){
                    view.getMyOrderDetailFailed("获取订单详情失败");
                    return;
                }
                // The raw JSON string goes to the view before parsing. On a successful reply the
                // view therefore gets two success calls: this one with the text, then one with the
                // parsed OrderDetailData.
                view.getMyOrderDetailSuccess(tag);
                Type type = new TypeToken<BaseResult<OrderDetailData>>(){}.getType();
                BaseResult<OrderDetailData> result=MinoVioApplication.getInstance().getGson().fromJson(tag,type);
                if(result!=null&&result.isResponseOk()){
                    view.getMyOrderDetailSuccess(result.data);
                }else if(result!=null&&!TextUtils.isEmpty(result.msg)){
                    view.getMyOrderDetailFailed(result.msg);
                }else {
                    view.getMyOrderDetailFailed("获取订单详情失败");
                }
            }
        });
    }

    public void getLogisticalInfo(String logisticalID){
        RequestParams params=new RequestParams();
        params.putString("ext1",logisticalID);
        params.putString("token", CommonUtil.getToken());
        HttpUtil.request(ApiUrls.LOGISTICAL_INFO, params, host, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(view==null)return;
                // Unlike the order request, the error's own message is ignored here, and the same
                // fixed text is always shown.
                view.getLogisticalInfoFailed("获取物流详情失败");
            }

            @Override
            public void onResponse(String url, String tag) {
                if(view==null)return;
                if(TextUtils.isEmpty(tag)|| TextUtils.equals("null",tag)){
                    view.getLogisticalInfoFailed("获取物流详情失败");
                    return;
                }
                Type type = new TypeToken<BaseResult<LogisticalInfoBean>>(){}.getType();
                BaseResult<LogisticalInfoBean> result= MinoVioApplication.getInstance().getGson().fromJson(tag,type);
                if(result.isResponseOk()){
                    view.getLogisticalInfoSuccess(result.data);
                }else {
                    view.getLogisticalInfoFailed("获取物流详情失败");
                }
            }
        });
    }

    @Override
    public void stop() {
        // Requests tied to the host are cancelled first. Clearing view then covers any callback
        // that still arrives, since each callback returns early on null.
        HttpUtil.cancelRequests(host);
        if (view!=null) {
            view = null;
        }
    }
}
