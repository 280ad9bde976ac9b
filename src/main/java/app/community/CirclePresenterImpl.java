/*
 * Fetches circle data over HTTP and hands each outcome to a CircleView: pinned posts, circle
 * details, joining, cancelling a join, leaving, adverts and paged posts. Each request goes through
 * HttpUtil with the FragmentActivity, which stop() also passes to HttpUtil.cancelRequests. The
 * response callbacks parse the body with the application's shared Gson into a BaseResult or
 * ResultList wrapper, then call the matching success or failure method on the view. The view field
 * is the shared state: the constructor registers this presenter with the view, and stop() sets it
 * to null, after which any callback that still arrives returns without touching the view.
 */
package app.community;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.circle.circleDateBean.CircleDetailDataBean;
import com.minovio.circle.circleDateBean.CircleTopLetterBean;
import com.minovio.health.AppConstants;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.ResultList;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

public class CirclePresenterImpl implements CirclePresenter{

    /**
     * Receives every result. stop() sets it to null, which is why each callback checks it first.
     */
    private CircleView view;
    /**
     * Supplies resource strings and preferences, and is the key handed to HttpUtil both when
     * requests are made and when they are cancelled.
     */
    private FragmentActivity context;

    /**
     * Registers this presenter with the view during construction, so the view can call back into
     * it as soon as the object exists.
     */
    public CirclePresenterImpl(FragmentActivity context,CircleView view){
        this.view=view;
        this.context=context;
        view.setPresenter(this);
    }


    /**
     * 加载置顶贴
     * @param params
     * @param isShowDialog
     */
    public void loadTops(RequestParams params, final boolean isShowDialog){
        // The dialog flag travels in a Bundle keyed by the isShowDialog string resource and is
        // passed as HttpUtil's last argument. Only loadTops and loadCirclePosts build such a
        // Bundle.
        Bundle bundle=new Bundle();
        bundle.putBoolean(context.getResources().getString(R.string.isShowDialog), isShowDialog);
        HttpUtil.getWithParams(ApiUrls.BASE_URL+"/api/post2/sns/tops", params, context,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        // stop() may have cleared the view before this callback ran.
                        if (view == null) {
                            return;
                        }
                        // Uses the transport error's own message when there is one. A null error
                        // or a blank message falls back to the fixed no-data text.
                        if (error != null
                                && !TextUtils.isEmpty(error.getMessage())) {
                            view.getTopFail(error.getMessage());
                        } else {
                            view.getTopFail("暂无数据");
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        if (view == null) {
                            return;
                        }
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // ResultList<CircleTopLetterBean> rather than raw maps.
                        Type type = new TypeToken<ResultList<CircleTopLetterBean>>() {}.getType();
                        ResultList<CircleTopLetterBean> backInfo = MinoVioApplication
                                .getInstance().getGson().fromJson(response, type);
                        // Outcomes are checked in order. A server success hands over the list. A
                        // failure with a non-blank msg shows that msg. Anything else, including a
                        // null parse result, shows the default text.
                        if (backInfo != null && backInfo.isResponseOk()) {
                            view.getTopSuccess(backInfo.getData());
                            return;
                        }
                        if(backInfo!=null&&!TextUtils.isEmpty(backInfo.msg)){
                            view.getTopFail(backInfo.msg);
                            return;
                        }
                        view.getTopFail("暂无数据");
                    }
                }, bundle);
    }


    /**
     * 获取圈子的详情
     * @param params
     * @param isShowDialog
     */
    public void loadDetail(RequestParams params, final boolean isShowDialog){
        // The path gets a /token suffix whenever CommonUtil.getToken() returns non-null, giving
        // BASE_URL + /api/sns/info/token. Otherwise it stays BASE_URL + /api/sns/info.
        String url=ApiUrls.BASE_URL+"/api/sns/info";

        if (CommonUtil.getToken() != null) {
            String token_path = "/token";
            url = url + token_path;
        }
        HttpUtil.getWithParams(url,params,context,new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) {
                    return;
                }
                // Same fallback rule as loadTops, but this path's default text is the
                // request-failed message.
                if (error != null
                        && !TextUtils.isEmpty(error.getMessage())) {
                    view.getDetailFail(error.getMessage());
                } else {
                   view.getDetailFail("请求失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                Type type = new TypeToken<BaseResult<CircleDetailDataBean>>() {
                }.getType();
                BaseResult<CircleDetailDataBean> backInfo = MinoVioApplication
                        .getInstance().getGson().fromJson(response, type);
                // On success the view gets the data field of the BaseResult wrapper directly,
                // rather than through getData() as the list calls do.
                if (backInfo != null && backInfo.isResponseOk()) {
                    view.getDetailSuccess(backInfo.data);
                    return;
                }

                if (backInfo != null&&!TextUtils.isEmpty(backInfo.msg)) {
                    view.getDetailFail(backInfo.msg);
                    return;
                }

                view.getDetailFail("请求失败");
            }
        });
    }

    /**
     * 取消加入圈子
     * @param params
     * @param isShowDialog
     */
    public void cancelEnjoy(RequestParams params, final boolean isShowDialog){
        // Calls the same /api/sns/enjoy endpoint as enjoy(). The two differ here only in the flag
        // passed to JoinCircleSuccess.
        HttpUtil.getWithParams(ApiUrls.BASE_URL+"/api/sns/enjoy", params, context,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        if (view == null) {
                            return;
                        }
                        if (error != null
                                && !TextUtils.isEmpty(error.getMessage())) {
                            view.JoinCircleFail(error.getMessage());
                        } else {
                            view.JoinCircleFail("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        if (view == null) {
                            return;
                        }
                        Type type = new TypeToken<BaseResult<String>>() {}.getType();
                        BaseResult<String> backInfo = MinoVioApplication
                                .getInstance().getGson().fromJson(response, type);
                        if (backInfo != null && backInfo.isResponseOk()) {
                            // False here and true in enjoy() is how the shared JoinCircleSuccess
                            // callback tells a cancelled join from a join.
                            view.JoinCircleSuccess(false);
                            return;
                        }

                        if (backInfo != null&&!TextUtils.isEmpty(backInfo.msg)) {
                            view.JoinCircleFail(backInfo.msg);
                            return;
                        }
                        // Failures go through JoinCircleFail, the same as enjoy(). The
                        // transport-error fallback and this parse fallback use different default
                        // texts.
                        view.JoinCircleFail("添加失败");
                    }
                });
    }

    /**
     * 加入圈子
     * @param params
     */
    public void enjoy(RequestParams params){
        // Unlike the other calls, it takes no dialog flag.
        HttpUtil.getWithParams(ApiUrls.BASE_URL+"/api/sns/enjoy", params,  context,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        if (view == null) {
                            return;
                        }
                        if (error != null
                                && !TextUtils.isEmpty(error.getMessage())) {
                            view.JoinCircleFail(error.getMessage());
                        } else {
                            view.JoinCircleFail("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        if (view == null) {
                            return;
                        }
                        Type type = new TypeToken<BaseResult<String>>() {}.getType();
                        BaseResult<String> backInfo = MinoVioApplication
                                .getInstance().getGson().fromJson(response, type);
                        if (backInfo != null && backInfo.isResponseOk()) {
                            // True marks a join, set against cancelEnjoy's false in the shared
                            // callback.
                            view.JoinCircleSuccess(true);
                            return;
                        }

                        if (backInfo != null&&!TextUtils.isEmpty(backInfo.msg)) {
                            view.JoinCircleFail(backInfo.msg);
                            return;
                        }
                        view.JoinCircleFail("添加失败");
                    }
                });
    }


    /**
     * 离开圈子
     * @param params
     * @param isShowDialog
     */
    public void leaveCircle(RequestParams params, final boolean isShowDialog){
        // Uses its own /api/sns/quit endpoint and reports through the LeaveCircle pair of view
        // methods.
        HttpUtil.getWithParams(ApiUrls.BASE_URL+"/api/sns/quit", params,  context,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        if (view == null) {
                            return;
                        }
                        if (error != null
                                && !TextUtils.isEmpty(error.getMessage())) {
                            view.LeaveCircleFail(error.getMessage());
                        } else {
                            view.LeaveCircleFail("请求失败");
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        if (view == null) {
                            return;
                        }
                        Type type = new TypeToken<BaseResult<String>>() {
                        }.getType();
                        BaseResult<String> backInfo = MinoVioApplication
                                .getInstance().getGson().fromJson(response, type);
                        if (backInfo != null && backInfo.isResponseOk()) {
                            view.LeaveCircleSuccess();
                            return;
                        }

                        if (backInfo != null&&!TextUtils.isEmpty(backInfo.msg)) {
                            view.LeaveCircleFail(backInfo.msg);
                            return;
                        }

                        view.LeaveCircleFail("请求失败");
                    }
                });
    }

    /**
     * Builds its own parameters instead of taking them from the caller. position is always sent.
     * token and cityName are added only when non-empty. For example, with no token and no saved
     * city, only position goes out.
     */
    public void loadAdvert(String position){
        // The empty default means a missing preference leaves cityName out of the request.
        String cityName = SpHelper.getStringOr(context, AppConstants.keyCityNameForAd, "");
        RequestParams params=new RequestParams();
        if(!TextUtils.isEmpty(CommonUtil.getToken())){
            params.put("token",CommonUtil.getToken());
        }
        if(!TextUtils.isEmpty(cityName)){
            params.put("cityName",cityName);
        }
        params.put("position",position);
        // Unlike the other loads this is a POST, and it passes no Bundle.
        HttpUtil.post(ApiUrls.ADVERT_URL, params, context,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        // Advert failures carry no message, so the error details are not passed
                        // on.
                        if(view!=null){
                            view.getAdvertFailed();
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        if(view!=null){
                                // An empty body is reported as failure before any parsing.
                                if(TextUtils.isEmpty(response)){
                                    view.getAdvertFailed();
                                }else {
                                Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {
                                }.getType();
                                BaseResult<List<AdvertiseBean>> backInfo = MinoVioApplication
                                        .getInstance().getGson().fromJson(response, type);
                                // Success also requires a non-empty list. For example, an ok
                                // response with data = [] still goes to getAdvertFailed.
                                if (backInfo != null && backInfo.isResponseOk() && backInfo.data != null && backInfo.data.size() > 0) {
                                    view.getAdvertSuccess(backInfo.data);
                                    return;
                                }
                                view.getAdvertFailed();
                            }
                        }
                    }
                });
    }


    /**
     * 分页获取圈子贴子
     * @param url
     * @param params
     * @param isShowDialog
     */
    public void loadCirclePosts(String url,RequestParams params, final boolean isShowDialog){
        // Both the URL and the params come from the caller. This method adds only the dialog
        // Bundle.
        Bundle bundle=new Bundle();
        bundle.putBoolean(context.getResources().getString(R.string.isShowDialog), isShowDialog);
        HttpUtil.getWithParams(url, params,  context,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        if (view == null) {
                            return;
                        }
                        if (error != null
                                && !TextUtils.isEmpty(error.getMessage())) {
                            view.getPostOfCircleFail(error.getMessage());
                        } else {
                            // Same no-data fallback as loadTops. Both the error path and the parse
                            // path use it.
                            view.getPostOfCircleFail("暂无数据");
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        if (view == null) {
                            return;
                        }
                        Type type = new TypeToken<ResultList<LetterItemData>>() {}
                                .getType();
                        ResultList<LetterItemData> backInfo = MinoVioApplication
                                .getInstance().getGson().fromJson(response, type);
                        if (backInfo != null && backInfo.isResponseOk()) {
                            view.getPostOfCircleSuccess(backInfo.getData());
                            return;
                        }
                        if(backInfo!=null&&!TextUtils.isEmpty(backInfo.msg)){
                            view.getPostOfCircleFail(backInfo.msg);
                            return;
                        }
                        view.getPostOfCircleFail("暂无数据");
                    }
                }, bundle);
    }


    /**
     * Clearing the view first means any callback that arrives afterward returns early.
     * cancelRequests is then asked to cancel the requests made with this activity.
     */
    @Override
    public void stop() {
        this.view=null;
        HttpUtil.cancelRequests(context);
    }
}
