/*
 * Requests one page of the user's order list and reports the outcome to an OrderListView. The
 * constructor registers this presenter with the view, and loadOrderList sends a GET tied to the
 * activity. Its callbacks turn the response into exactly one success or failure call. stop()
 * cancels requests tied to the activity and clears the view, after which late callbacks do
 * nothing.
 */
package app.order;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class OrderListPresenter implements OrderListPresenterContract {


    private androidx.fragment.app.FragmentActivity fragment;

    private OrderListView view;

    public OrderListPresenter(androidx.fragment.app.FragmentActivity fragment, OrderListView view) {
        this.fragment = fragment;
        this.view = view;
        view.setPresenter(this);
    }

    public void loadOrderList(int pageNo, String pageSize, String type, String statue){
        RequestParams params=new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putInt("pageNo",pageNo);
        // The page size sent is always 15; the pageSize argument is sent as module instead.
        params.putInt("pageSize",15);
        params.putString("module",pageSize);
        // A blank type or status is left out of the query rather than sent empty.
        if(!TextUtils.isEmpty(type)){
            params.putString("type",type);
        }
        if(!TextUtils.isEmpty(statue)){
            params.putString("status",statue);
        }

        HttpUtil.getWithParams(ApiUrls.ORDER_LIST,params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String id, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getMyOrderListFailed(error.getMessage());
                    } else {
                        view.getMyOrderListFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String id, String result) {
                if (view != null) {
                    // A blank body or the literal text null counts as a failure with an empty
                    // message.
                    if (!TextUtils.isEmpty(result) && !TextUtils.equals("null", result)) {
                        // The anonymous TypeToken subclass keeps the generic type, so Gson can
                        // build the List of OrderListItemDataEntity.
                        Type type = new TypeToken<BaseResult<List<OrderListItemDataEntity>>>() {
                        }.getType();
                        BaseResult<List<OrderListItemDataEntity>> baseResult = MinoVioApplication.getInstance().getGson().fromJson(result, type);
                        if (baseResult != null && baseResult.isResponseOk()) {
                            view.getMyOrderListSuccess(baseResult.data);
                        } else if(baseResult!=null&&!TextUtils.isEmpty(baseResult.msg)){
                            view.getMyOrderListFailed(baseResult.msg);
                        } else {
                            view.getMyOrderListFailed("");
                        }

                    } else {
                        view.getMyOrderListFailed("");
                    }


                }

            }

        });
    }



    @Override
    public void stop() {
        HttpUtil.cancelRequests(fragment);
        if (view != null) {
            view = null;
        }
    }

}
