/*
 * Sends the offline-course detail and order-creation requests through HttpUtil and hands each
 * outcome to an OfflineDetailView. The constructor registers this presenter with the view. Each
 * request is tied to the activity, so stop can cancel them together and then drop the view. Every
 * callback checks view for null, so responses that arrive after stop do nothing. Server JSON is
 * parsed with the application's shared Gson, and failures carry the server or network message when
 * it is non-empty, otherwise a fixed default text.
 */
package app.telberex.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.OffLineListBean;

import java.lang.reflect.Type;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class OfflineDetailPresenterImpl implements OfflineDetailPresenter {
    private FragmentActivity fragment;
    private OfflineDetailView view;

    /**
     * Calls view.setPresenter at once, so view must be non-null when constructed; the later null
     * checks only cover the reference that stop clears.
     */
    public OfflineDetailPresenterImpl(FragmentActivity fragment, OfflineDetailView view) {
        this.fragment = fragment;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void createOrder(RequestParams params) {// 对线下课程详情页面创建订单
        // The caller builds all params for the order; this method adds none of its own.
        HttpUtil.post(ApiUrls.CREATE_ORDER, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.creatrderFailed(error.getMessage());
                    } else {
                        view.creatrderFailed("创建订单失败");
                    }
                }
            }

            @Override
            public void onResponse(String url, String json) {
                if (view != null) {
                    // Gson yields null for an empty body, and the next check turns that into the
                    // default failure text.
                    OrderSaveBean base = MinoVioApplication.getInstance().getGson().fromJson(json, OrderSaveBean.class);
                    if (base == null) {
                        view.creatrderFailed("创建订单失败");
                        return;
                    }
                    // Three outcomes: an OK response goes to creatOrderSuccess, status "100" goes
                    // to creatOrderReCreate with the parsed bean, and anything else is a failure
                    // with the server msg or the default text.
                    if (base.isResponseOk()) {
                        view.creatOrderSuccess(base);
                        return;
                    } else if (TextUtils.equals(base.status, "100")) {
                        view.creatOrderReCreate(base);
                        return;
                    } else {
                        if (!TextUtils.isEmpty(base.msg)) {
                            view.creatrderFailed(base.msg);
                        } else
                            view.creatrderFailed("创建订单失败");
                    }
                }
            }
        });
    }

    @Override
    public void loadOfflineDetail(String id) {// 加载线下课程的详情
        RequestParams params = new RequestParams();
        // The token is sent only when getToken returns non-null, so the detail can be requested
        // without one.
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        params.put("id", id);
        HttpUtil.get(ApiUrls.OFFLINE_COURSE_DETAIL, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getOfflinesDetailFailed(error.getMessage());
                    } else {
                        view.getOfflinesDetailFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // Rejects empty bodies and the literal "null" before parsing, because Gson
                    // would return null for both.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.getOfflinesDetailFailed("暂无数据");
                        return;
                    }
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // data as an OffLineListBean instead of a map.
                    Type type = new TypeToken<BaseResult<OffLineListBean>>() {
                    }.getType();
                    BaseResult<OffLineListBean> base = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // A parsed result with a non-OK status and an empty msg falls through to the
                    // default text.
                    if (base != null && base.isResponseOk()) {
                        view.getOfflinesDetailSuccess(base.data);
                    } else if (base != null && !TextUtils.isEmpty(base.msg))
                        view.getOfflinesDetailFailed(base.msg);
                    else
                        view.getOfflinesDetailFailed("暂无数据");
                }
            }
        });
    }


    @Override
    public void stop() {// 网络请求取消
        // Cancels by the same activity handed to every request above, then nulls view so any
        // callback still queued skips the view.
        HttpUtil.cancelRequests(fragment);
        if (view != null) {
            view = null;
        }
    }
}
