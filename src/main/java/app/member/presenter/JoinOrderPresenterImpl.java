/*
 * Drives the join-order screen through three independent HTTP calls: posting a new order, fetching
 * the membership price and refreshing the mother info, each reporting to a JoinOrderView. Each
 * reply is parsed with the application's shared Gson and mapped to exactly one view callback.
 * Failures prefer the server or transport message and otherwise fall back to a fixed text. The
 * constructor binds the presenter to the view, and stop clears the view so any reply arriving
 * afterwards is dropped.
 */
package app.member.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.MemberPriceInfo;
import com.minovio.health.protocol.model.MothersResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;

import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;
import network.RequestError;

public class JoinOrderPresenterImpl implements JoinOrderPresenter {
    private JoinOrderView view;
    private FragmentActivity fragment;

    public JoinOrderPresenterImpl(FragmentActivity fragment, JoinOrderView view) {
        this.fragment = fragment;
        this.view = view;
        // Hands this presenter to the view, so a null view fails here with a NullPointerException.
        this.view.setPresenter(this);
    }

    /**
     * Posts the caller-built params unchanged, so the caller decides which fields the order
     * carries.
     */
    public void createJoinMemberOrder(RequestParams params) {
        HttpUtil.post(ApiUrls.joinMemberOrderUrl, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    // Prefers the transport error's own message; a null error or an empty message
                    // falls back to the fixed order-failure text.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.creatJoinMemberOrderFailed(error.getMessage());
                    } else {
                        view.creatJoinMemberOrderFailed("创建订单失败");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // An empty body makes Gson return null, which the next check turns into the
                    // fixed failure text.
                    OrderSaveBean orderSaveBean = MinoVioApplication.getInstance().getGson().fromJson(response, OrderSaveBean.class);
                    if (orderSaveBean == null) {
                        view.creatJoinMemberOrderFailed("创建订单失败");
                        return;
                    }
                    // Outcomes are checked in order: ok first, then status 100 to the re-create
                    // callback, then the server msg, then the fixed text. So a status 100 reply
                    // that also has a msg still goes to re-create.
                    if (orderSaveBean.isResponseOk()) {
                        view.creatJoinMemberOrderSuccess(orderSaveBean);
                    } else if (TextUtils.equals(orderSaveBean.status, "100")) {
                        // status "100": the order has to be created again
                        view.creatJoinMemberOrderReCreate(orderSaveBean);
                    } else if (!TextUtils.isEmpty(orderSaveBean.msg)) {
                        view.creatJoinMemberOrderFailed(orderSaveBean.msg);
                    } else {
                        view.creatJoinMemberOrderFailed("创建订单失败");
                    }

                }
            }
        });
    }

    /**
     * The token is the only query parameter of the price request.
     */
    public void loadJoinMemberPrice(String token) {
        HttpUtil.getWithParams(ApiUrls.joinMemberPriceUrl, new RequestParams()
                .putString("token", token), fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getJoinMemberPriceFailed(error.getMessage());
                    } else {
                        view.getJoinMemberPriceFailed("未获取到价格信息");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // Blank or literal null bodies fail early with the fixed price text, without
                    // parsing.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.getJoinMemberPriceFailed("未获取到价格信息");
                        return;
                    }
                    MemberPriceInfo memberPriceInfo = MinoVioApplication.getInstance().getGson().fromJson(response, MemberPriceInfo.class);
                    // isResponseOk alone decides success; otherwise the server msg is shown when
                    // non-empty, else the fixed price text.
                    if (memberPriceInfo.isResponseOk()) {
                        view.getJoinMemberPriceSuccess(memberPriceInfo);
                    } else if (!TextUtils.isEmpty(memberPriceInfo.msg)) {
                        view.getJoinMemberPriceFailed(memberPriceInfo.msg);
                    } else {
                        view.getJoinMemberPriceFailed("未获取到价格信息");
                    }
                }
            }
        });
    }

    public void updateBellaLia(String token) {
        // bellaLiaUrl() is called on each request, so the URL is read at request time.
        HttpUtil.getWithParams(ApiUrls.bellaLiaUrl(), new RequestParams()
                .putString("token", token), fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.upDataOfMootherInfoFailed(error.getMessage());
                    } else {
                        view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                        return;
                    }
                    MothersResultInfo resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, MothersResultInfo.class);
                    // resultInfo is null-checked in both branches, so a body that Gson parses to
                    // null ends in the fixed refresh-failure text.
                    if (resultInfo != null && resultInfo.isResponseOk()) {
                        view.upDataOfMootherInfoSuccess(resultInfo);
                    } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                        view.upDataOfMootherInfoFailed(resultInfo.msg);
                    } else {
                        view.upDataOfMootherInfoFailed("更新数据失败，请重新登录手动刷新");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        // Only the view reference is cleared; requests already sent keep running, and their
        // callbacks return early on the null view.
        if (view != null) {
            view = null;
        }
    }
}
