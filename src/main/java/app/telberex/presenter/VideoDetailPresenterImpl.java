/*
 * Backs a video detail screen: it loads the detail, collects and uncollects the video, records
 * shares and plays, and creates an order, each through HttpUtil with results sent to a
 * VideoDetailView. Collect, uncollect and the play record all send the token, the record id and
 * the fixed module motherCourse. The constructor binds this presenter to the view, and stop
 * cancels the activity's requests and clears view. The detail, collect, uncollect and order
 * callbacks check view before use, so their replies after stop are ignored. The play record's
 * callbacks are empty.
 */
package app.telberex.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.lang.reflect.Type;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class VideoDetailPresenterImpl implements VideoDetailPresenter {
    private FragmentActivity fragment;
    private VideoDetailView view;

    public VideoDetailPresenterImpl(FragmentActivity fragment, VideoDetailView view) {
        this.fragment = fragment;
        this.view = view;
        // Registers itself on the view right away; view must not be null when this runs.
        this.view.setPresenter(this);
    }

    @Override
    public void shareVideo(RequestParams params) {// 分享保存
        // Sent as a GET with caller-built params. On an OK result, result.msg is passed to
        // ShareSuccess.
        HttpUtil.get(ApiUrls.SAVE_SHARE, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.ShareFailed(error.getMessage());
                } else {
                    view.ShareFailed("分享保存失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                // With no empty-body pre-check, a null parse result falls to the default failure
                // text through the result != null tests.
                BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (result != null && result.isResponseOk()) {
                    view.ShareSuccess(result.msg);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.ShareFailed(result.msg);
                } else {
                    view.ShareFailed("分享保存失败");
                }
            }
        });
    }

    @Override
    public void cancelCollectVideo(String recordId) {//  取消收藏视频
        // Uses the same three fields as collectVideo; only the URL and the view callbacks differ.
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("recordId", recordId);
        params.put("module", "motherCourse");
        HttpUtil.get(ApiUrls.CANCEL_COLLECT, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.cancelCollectVideoFailed(error.getMessage());
                    } else {
                        view.cancelCollectVideoFailed("取消失败");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // Catches empty and "null" bodies before Gson, which would return null for
                    // them.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.cancelCollectVideoFailed("取消失败");
                        return;
                    }
                    BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                    if (result != null && result.isResponseOk()) {
                        view.cancelCollectVideoSuccess();
                    } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                        view.cancelCollectVideoFailed(result.msg);
                    } else {
                        view.cancelCollectVideoFailed("取消失败");
                    }
                }
            }
        });
    }

    @Override
    public void collectVideo(String recordId) {// 收藏视频
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("recordId", recordId);
        params.put("module", "motherCourse");
        HttpUtil.get(ApiUrls.COLLECT, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.collectVideoFailed(error.getMessage());
                    } else {
                        view.collectVideoFailed("收藏失败");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // Same empty-body guard as in cancelCollectVideo, reporting through the
                    // collect callbacks instead.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.collectVideoFailed("收藏失败");
                        return;
                    }
                    BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                    if (result != null && result.isResponseOk()) {
                        view.collectVideoSuccess();
                    } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                        view.collectVideoFailed(result.msg);
                    } else {
                        view.collectVideoFailed("收藏失败");
                    }


                }
            }
        });
    }

    @Override
    public void submitOrder(RequestParams params) {// 创建订单
        // Maps responses like OfflineDetailPresenterImpl.createOrder: OK goes to
        // creatOrderSuccess, status "100" to creatOrderReCreate, and anything else is a failure
        // with msg or the default text.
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
                    // Gson returns null for an empty body, which the next test reports as the
                    // default failure.
                    OrderSaveBean base = MinoVioApplication.getInstance().getGson().fromJson(json, OrderSaveBean.class);
                    if (base == null) {
                        view.creatrderFailed("创建订单失败");
                        return;
                    }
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
    public void loadVideoDetails(String id) {
        //请求视频信息
        RequestParams params = new RequestParams();
        // Uses isEmpty, so both a null and an empty token are left out. The id travels in the URL
        // built by ApiUrls.videoDetail instead of as a parameter.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token", CommonUtil.getToken());
        }
        HttpUtil.get(ApiUrls.videoDetail(id), params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getVideoDetailsFailed(error.getMessage());
                    } else {
                        view.getVideoDetailsFailed("暂无数据");
                    }
                }

            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.getVideoDetailsFailed("暂无数据");
                        return;
                    }
                    // The TypeToken keeps SchoolClassInfoBean as the type of data, so Gson builds
                    // that bean instead of a map.
                    Type type = new TypeToken<BaseResult<SchoolClassInfoBean>>() {
                    }.getType();
                    BaseResult<SchoolClassInfoBean> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                    // For example, a body with a non-OK status and an empty msg shows the default
                    // text, while one with a non-empty msg shows that msg.
                    if (result != null && result.isResponseOk()) {
                        view.getVideoDetailsSuccess(result.data);
                    } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                        view.getVideoDetailsFailed(result.msg);
                    } else {
                        view.getVideoDetailsFailed("暂无数据");
                    }

                }
            }
        });
    }

    @Override
    public void reportVideoPlay(String token, String id, int teachStype, String name, String lecturer) {// 上报视频播放记录
        RequestParams params = new RequestParams();
        params.put("token", token);
        params.put("recordId", id);
        // theWay takes teachStype unchanged. presenter is added only for a non-empty lecturer, so
        // a null or "" lecturer sends no such field.
        params.putInt("theWay", teachStype);
        params.put("title", name);
        params.put("module", "motherCourse");
        if (!TextUtils.isEmpty(lecturer)) {
            params.put("presenter", lecturer);
        }
        // Both callbacks are empty, so the outcome of the play record is never reported, and
        // neither callback touches view.
        HttpUtil.post(ApiUrls.PLAY_RECORD, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {

            }

            @Override
            public void onResponse(String url, String response) {

            }
        });
    }

    @Override
    public void stop() {// 取消网络请求
        // Cancels by the same activity passed to each request in this class, then clears view so
        // the guarded callbacks ignore late replies.
        HttpUtil.cancelRequests(fragment);
        if (view != null) {
            view = null;
        }
    }
}
