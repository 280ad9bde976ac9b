/*
 * Handles the join-member screen: creating an order from caller-built params, fetching the
 * membership price, fetching an order's details and refreshing the mother's profile. Each method
 * makes one HttpUtil call with the FragmentActivity and a callback that parses the reply with the
 * shared Gson. The callback then calls the matching Success or Failed method on JoinMemberView,
 * using a fixed message when neither the server nor the transport supplies one. The view field is
 * the only shared state. The constructor registers this presenter with it, and stop nulls it so
 * callbacks return early.
 */
package app.member.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class MemberOrderPresenter implements JoinMemberPresenter{


    private FragmentActivity fragment;
    private JoinMemberView view;

    public MemberOrderPresenter(FragmentActivity fragment,JoinMemberView view){
        this.fragment = fragment;
        this.view = view;
        view.setPresenter(this);
    }

    //创建订单
    public void createJoinMemberOrder(RequestParams params) {
        // The params come ready-made from the caller and nothing is added here, so they must
        // already hold the token and any order fields the endpoint needs.
        HttpUtil.post(ApiUrls.CREATE_JOIN_MEMBER_ORDER, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;

                // The body is not checked for blank first; Gson returns null for empty input, and
                // the next line turns that into the fixed failure message.
                OrderSaveBean data = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                if (data == null) { view.creatJoinMemberOrderFailed("创建订单失败"); return; }
                // isResponseOk is tested before the status, so status "100" matters only on a
                // non-OK result.
                if (data.isResponseOk()) {
                    view.creatJoinMemberOrderSuccess(data);
                } else if (TextUtils.equals(data.status, "100")){
                    // That result is not reported as a failure: the whole OrderSaveBean goes to
                    // creatJoinMemberOrderReCreate. Any other non-OK status falls through to the
                    // msg-or-fallback branch.
                    view.creatJoinMemberOrderReCreate(data);
                } else {
                    if (!TextUtils.isEmpty(data.msg))
                        view.creatJoinMemberOrderFailed(data.msg);
                    else view.creatJoinMemberOrderFailed("创建订单失败");
                }
            }


            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view == null) return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.creatJoinMemberOrderFailed(error.getMessage());
                } else {
                    view.creatJoinMemberOrderFailed("创建订单失败");}
            }
        });
    }

    public void getJoinMemberPrice(String token) {
        RequestParams params = new RequestParams();
        params.putString("token", token);
        // Only the token is sent; the price comes back as a whole MemberPriceInfo rather than a
        // nested data field.
        HttpUtil.getWithParams(ApiUrls.JOIN_MEMBER_PRICE, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                // A literal "null" body is treated like an empty one, so both skip parsing and
                // report the same fixed message.
                if (!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)) {
                    MemberPriceInfo data = MinoVioApplication.getInstance().getGson().fromJson(response, MemberPriceInfo.class);
                    if (data.isResponseOk()) {
                        view.getJoinMemberPriceSuccess(data);
                    } else {
                        if (!TextUtils.isEmpty(data.msg))
                            view.getJoinMemberPriceFailed(data.msg);
                        else
                            view.getJoinMemberPriceFailed("未获取到价格信息");
                    }
                } else {
                    view.getJoinMemberPriceFailed("未获取到价格信息");
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view == null) return;
                if(error != null && !TextUtils.isEmpty(error.getMessage())){
                    view.getJoinMemberPriceFailed(error.getMessage());
                }else {
                    view.getJoinMemberPriceFailed("未获取到价格信息");
                }
            }
        });
    }

    /**
     * The order id and token go out as query parameters. On success only the nested data of
     * VipOrderDetails reaches the view. Every failure without a message uses the same fallback
     * text.
     */
    public void getOrderDetail(String token,String OrderId) {
        RequestParams params = new RequestParams();
        params.putString("orderId", OrderId);
        params.putString("token", token);
        HttpUtil.getWithParams(ApiUrls.VIP_ORDER_DETAIL, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)) {
                    VipOrderDetails data = MinoVioApplication.getInstance().getGson().fromJson(response, VipOrderDetails.class);
                    if (data != null && data.isResponseOk()) {
                        view.getOrderDetailSuccess(data.data);
                    } else {
                        if (data != null && !TextUtils.isEmpty(data.msg))
                            view.getOrderDetailFailed(data.msg);
                        else
                            view.getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                    }
                } else {
                    view.getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if (view == null) return;
                if(error != null && !TextUtils.isEmpty(error.getMessage())){
                    view.getOrderDetailFailed(error.getMessage());
                }else {
                    view.getOrderDetailFailed("获取订单详情失败，请删除订单重新创建");
                }
            }
        });
    }

    /**
     * The URL comes from ApiUrls.getBellaLiaUrl() at call time, and the token is its only
     * parameter. On success the whole MothersResultInfo goes to the view.
     */
    public void upDataOfMootherInfo(String token){
        HttpUtil.getWithParams(ApiUrls.getBellaLiaUrl(),
                new RequestParams().putString("token", token),
                fragment,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String tag, String response) {
                        if(view == null) return;
                        // For example, a body of "null" skips Gson entirely and calls
                        // upDataOfMootherInfoFailed with the fixed text, the same result as an
                        // empty body or a non-OK reply without msg.
                        if(!TextUtils.isEmpty(response)&&!TextUtils.equals("null", response)) {
                            MothersResultInfo data = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
                            if (data != null && data.isResponseOk()) {
                                view.upDataOfMootherInfoSuccess(data);
                            }else{
                                if(data != null && !TextUtils.isEmpty(data.msg))
                                    view.upDataOfMootherInfoFailed(data.msg);
                                else
                                    view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                            }
                        }else{
                            view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                        }
                    }

                    @Override
                    public void onErrorResponse(String tag, RequestError error) {
                        if(view == null) return;
                        if(error!= null && !TextUtils.isEmpty(error.getMessage())){
                            view.upDataOfMootherInfoFailed(error.getMessage());
                        }else{
                            view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                        }
                    }
                });
    }

    @Override
    public void stop() {
        // Clearing the view stops all four callback types at once, because each one checks view on
        // entry.
        if(view != null){
            view = null;
        }
    }
}
