/*
 * Sends paged order-list requests and two kinds of order cancellation on behalf of an
 * OrderCancelView, and reports each outcome through the view's success and failure methods. The
 * constructor hands itself to the view. Every request is tied to the host activity, and stop
 * cancels those requests and clears the view so that later callbacks return early. Cancellation
 * replies are parsed as a plain BaseResultInfo status. The list reply is parsed into a BaseResult
 * holding a list of OrderListItemDataEntity. Any unusable reply ends in a failure call carrying
 * either the server's msg or a fixed message.
 */
package app.order;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.splash.LoginActivity;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class OrderListPresenter2 implements BasePresenter3 {
    private OrderCancelView view;
    private FragmentActivity host;
    public OrderListPresenter2(FragmentActivity host, OrderCancelView view) {
        this.host = host;
        this.view = view;
        view.setPresenter(this);
    }

    //挂号订单取消
    public void cancelGuaHao(String orderNo) {
        RequestParams params=new RequestParams();
        params.putString("orderId",orderNo);
        params.putString("token", CommonUtil.getToken());
        // The registration cancellation goes through HttpUtil.submit, while the other two calls in
        // this class use HttpUtil.request.
        HttpUtil.submit(ApiUrls.GUAHAO_CANCEL, params, host, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(view==null)return;
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    view.GuaHaoCancelFailed(error.getMessage());
                }else {
                    view.GuaHaoCancelFailed("订单取消失败， 请重试");
                }
            }

            @Override
            public void onResponse(String url, String tag) {
                if(view==null)return;
                // This callback has no blank-body check. Gson returns null for an empty string,
                // and that null falls through to the fixed retry message.
                BaseResultInfo resultInfo=MinoVioApplication.getInstance().getGson().fromJson(tag,BaseResultInfo.class);
                if(resultInfo!=null&&resultInfo.isResponseOk()){
                    view.GuaHaoCancelSuccess();
                }else if(resultInfo!=null&&!TextUtils.isEmpty(resultInfo.msg)){
                    view.GuaHaoCancelFailed(resultInfo.msg);
                }else {
                    view.GuaHaoCancelFailed("订单取消失败， 请重试");
                }
            }
        });
    }

    //订单取消
    public void cancelOrder(String orderNo) {
        RequestParams params=new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("orderId",orderNo);
        HttpUtil.request(ApiUrls.ORDER_CANCEL, params, host, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(view==null)return;
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    view.OrderCancelFailed(error.getMessage());
                }else {
                    view.OrderCancelFailed("订单取消失败， 请重试");
                }
            }

            @Override
            public void onResponse(String url, String tag) {
                if(view==null)return;
                BaseResultInfo resultInfo=MinoVioApplication.getInstance().getGson().fromJson(tag,BaseResultInfo.class);
                if(resultInfo!=null&&resultInfo.isResponseOk()){
                    view.OrderCancelSuccess();
                }else if(resultInfo!=null&&!TextUtils.isEmpty(resultInfo.msg)){
                    view.OrderCancelFailed(resultInfo.msg);
                }else {
                    view.OrderCancelFailed("订单取消失败， 请重试");
                }
            }
        });
    }


    //获取订单列表
    public void getOrderList(int pageNum,String modulestr) {
        // Without a stored token the login screen is opened instead. The view then gets neither a
        // success nor a failure call.
        if (CommonUtil.getToken() == null) {
            FragmentActivity context = host;
            Intent intent = new Intent(context,  LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        RequestParams params=new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putInt("pageNo",pageNum);
        // Pages are fixed at 15 rows. pageNum is passed through unchanged, so the caller decides
        // which number the first page has.
        params.putInt("pageSize",15);
        // The module filter is sent only when non-empty; a null or empty string requests the list
        // with no module parameter.
        if (!TextUtils.isEmpty(modulestr)) {
            params.putString("module",modulestr);
        }
        HttpUtil.request(ApiUrls.ORDER_LIST, params, host, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if(view==null)return;
                if(error!=null&&!TextUtils.isEmpty(error.getMessage())){
                    view.getMyOrderListFailed(error.getMessage());
                }else {
                    view.getMyOrderListFailed("获取订单信息失败");
                }
            }
            @Override
            public void onResponse(String url, String tag) {
                if(view==null)return;
                // A blank body or the literal text "null" is rejected before parsing, the same way
                // as in the detail request.
                if(TextUtils.isEmpty(tag)|| TextUtils.equals("null",tag)){
                    view.getMyOrderListFailed("获取订单信息失败");
                    return;
                }
                Type type = new TypeToken<BaseResult<List<OrderListItemDataEntity>>>(){}.getType();
                BaseResult<List<OrderListItemDataEntity>> result = MinoVioApplication.getInstance().getGson().fromJson(tag,type);
                // On an OK status, result.data is handed to the view as it is, even if the list is
                // null.
                if(result!=null&&result.isResponseOk()){
                    view.getMyOrderListSuccess(result.data);
                }else if(result!=null&&!TextUtils.isEmpty(result.msg)){
                    view.getMyOrderListFailed(result.msg);
                }else {
                    view.getMyOrderListFailed("获取订单信息失败");
                }
            }
        });
    }

    @Override
    public void stop() {
        // Cancel first, then drop the view, so any reply still delivered returns at its null
        // check.
        HttpUtil.cancelRequests(host);
        if (view!=null) {
            view = null;
        }
    }
}
