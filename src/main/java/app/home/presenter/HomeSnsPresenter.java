/*
 * Drives the community part of the home screen, reporting each result to the CircleView. It loads
 * the sns advert carousel, then a circle list, plus advert slots and letter lists on demand.
 * start() triggers only loadMarquee, whose callbacks start the circle request on success and on
 * error alike. So the carousel and circle requests run strictly one after the other. With an empty
 * token the recommended tuijian circles load, otherwise the sns circles. stop() is empty, so no
 * request is cancelled and the view stays set.
 */
package app.home.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.ResultList;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.ObjectCacheUtil;

import java.lang.reflect.Type;
import java.util.List;

import network.RequestError;
import json.JsonParser;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class HomeSnsPresenter implements CirclePresenter {
    /**
     * Activity passed to every HttpUtil call and to ObjectCacheUtil when reading the cached ad
     * city.
     */
    private FragmentActivity fragment;
    /**
     * Receiver of every result callback; nothing in this class clears it.
     */
    private CircleView view;

    public HomeSnsPresenter(FragmentActivity fragment, CircleView circleView) {
        this.fragment = fragment;
        this.view = circleView;
        // Gives the view a back-reference to this presenter; a null view fails here.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        this.loadMarquee();
    }

    @Override
    public void stop() {
    }
    // 加载热门社区
    private void loadRecommendCircles() {
        // Reached from loadMarquee when the token is empty. It asks for the first ten circles of
        // category tuijian, adding the token only when it is non-null.
        RequestParams params = new RequestParams();
        String token = CommonUtil.getToken();
        String url = ApiUrls.getCircleUrl(null);
        if(token != null) {
            params.put("token", token);
        }
        params.put("pageSize", 10).put("pageNo", 1).put("categoryId", "tuijian");

        // Empty options bundle handed to HttpUtil; unlike loadSnsCircles, no isShowDialog flag is
        // set.
        Bundle bundle = new Bundle();
        HttpUtil.getWithParams(url, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                // Transport and server failures both call getSubscriptionFailed with an empty
                // message.
                if(view != null) {
                    view.getSubscriptionFailed("");
                }
            }

            @Override
            public void onResponse(String s, String response) {
                if(view != null) {
                    CircleDataResult result = new JsonParser(response).parse(CircleDataResult.class);
                    // getReallyCircleData() supplies the list; a null result from it counts as
                    // failure.
                    if(result != null && result.isResponseOk() && result.getReallyCircleData() != null) {
                        view.getSubscriptionSuccess(result.getReallyCircleData());
                    } else {
                        view.getSubscriptionFailed("");
                    }
                }
            }
        }, bundle);
    }

    // 加载广告栏
    public void loadAdverts(String position) {
        // City name cached under keyCityNameForAd, defaulting to empty; an empty city is left out
        // of the request.
        String city = ObjectCacheUtil.getStringOr(fragment, AppConstants.keyCityNameForAd, "");

        RequestParams advertParams = new RequestParams();
        if(!TextUtils.isEmpty(CommonUtil.getToken())){
            advertParams.put("token", CommonUtil.getToken());
        }

        if(!TextUtils.isEmpty(city)){
            advertParams.put("cityName",city);
        }

        // position selects the advert slot. This is the same advertList POST as loadMarquee, but
        // it reports through the getAdvert callbacks and never chains another request.
        advertParams.put("position", position);
        HttpUtil.post(ApiUrls.advertList, advertParams, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                if(view != null) {
                    view.getAdvertFailed();
                }
            }

            @Override
            public void onResponse(String s, String response) {
                if(view != null) {
                    if(TextUtils.isEmpty(response)){
                        view.getAdvertFailed();
                    }else {
                        // The TypeToken preserves List<AdvertiseBean> so Gson builds a typed list
                        // inside BaseResult.
                        Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {}.getType();
                        BaseResult<List<AdvertiseBean>> result =
                                MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        // An OK reply with an empty list counts as failure, so getAdvertSuccess
                        // always receives at least one advert.
                        if (result == null || !result.isResponseOk() || result.data == null || result.data.size() <= 0) {
                            view.getAdvertFailed();
                        } else {
                            view.getAdvertSuccess(result.data);
                        }
                    }
                }
            }
        });
    }

    // 加载轮播，完成后再加载圈子
    public void loadMarquee() {
        // Same parameters as loadAdverts, with position fixed to sns.
        String city = ObjectCacheUtil.getStringOr(fragment, AppConstants.keyCityNameForAd, "");

        RequestParams params = new RequestParams();
        if(!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.put("token", CommonUtil.getToken());
        }

        if(!TextUtils.isEmpty(city)) {
            params.put("cityName",city);
        }

        params.put("position", "sns");
        HttpUtil.post(ApiUrls.advertList, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                if(view != null) {
                    view.getCicorMarqueeFailed("");
                }
                // The circle request follows the carousel on error too, and sits outside the view
                // check, so it starts whether or not the view is set.
                if(TextUtils.isEmpty(CommonUtil.getToken())) {
                    loadRecommendCircles();
                } else {
                    loadSnsCircles();
                }
            }

            @Override
            public void onResponse(String s, String result) {
                if(view != null) {
                    if(TextUtils.isEmpty(result)) {
                        view.getCicorMarqueeFailed("");
                    } else {
                        Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {}.getType();
                        BaseResult<List<AdvertiseBean>> listRes =
                                MinoVioApplication.getInstance().getGson().fromJson(result, type);

                        // Example: an OK reply with two adverts fills the carousel; an OK reply
                        // with zero adverts reports failure.
                        if(listRes != null && listRes.isResponseOk() && listRes.data != null && listRes.data.size() > 0){
                            view.getCicorMarqueeSuccess(listRes.data);
                        } else {
                            view.getCicorMarqueeFailed("");
                        }
                    }
                }
                // Runs only after the carousel reply has been handled. A null or empty token
                // chooses loadRecommendCircles; any other token chooses loadSnsCircles.
                if(TextUtils.isEmpty(CommonUtil.getToken())) {
                    loadRecommendCircles();
                } else {
                    loadSnsCircles();
                }
            }
        });
    }

    // 加载最新和最热的信件
    public void loadLetterList(int sort, int page) {

        // Letters are paged twenty at a time. page is sent as pageNo exactly as given, with no
        // range check, and sort is passed through unchanged.
        RequestParams params = new RequestParams();
        params.put("pageNo", page);
        params.put("pageSize", 20);
        params.put("sort", sort);
        HttpUtil.getWithTimeOutBack(0, ApiUrls.letterList, params, fragment, new HttpUtil.ResultCallback() {

            @Override
            public void onErrorResponse(String s, RequestError error) {
                if(view != null) {
                    if(error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getLetterListBySortFailed(error.getMessage());
                    } else {
                        view.getLetterListBySortFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String s, String response) {
                if(view != null) {
                    Type type = new TypeToken<ResultList<LetterItemData>>(){}.getType();
                    ResultList<LetterItemData> responseValue = MinoVioApplication.getInstance().getGson().fromJson(response, type);

                    // An OK status alone means success; getData() is forwarded even if it is null.
                    if(responseValue != null && responseValue.isResponseOk()) {
                        view.getLetterListBySortSuccess(responseValue.getData());
                    } else {
                        // Prefers the server's msg, falling back to an empty string.
                        if(responseValue != null && !TextUtils.isEmpty(responseValue.msg)) {
                            view.getLetterListBySortFailed(responseValue.msg);
                        } else {
                            view.getLetterListBySortFailed("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads up to 100 recommended circles of model sns in one page. It is public, so callers can
     * invoke it directly as well as through the carousel chain.
     */
    public void loadSnsCircles() {
        RequestParams params = new RequestParams();
        params.put("model", "sns");// 社区，圈子
        if (!TextUtils.isEmpty(CommonUtil.getToken()))
            params.put("token", CommonUtil.getToken());
        params.put("recommend", "1");// 推荐的圈子
        params.put("pageSize", 100);// 一次加载100
        Bundle bundle = new Bundle();
        // Tags this request with isShowDialog false in the options bundle handed to HttpUtil.
        bundle.putBoolean("isShowDialog", false);
        HttpUtil.getWithParams(ApiUrls.circleList, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String s, RequestError error) {
                if(view != null) {
                    view.getSubscriptionFailed("");
                }
            }

            @Override
            public void onResponse(String s, String result) {
                if(view != null) {
                    CircleDataResult listResult = new JsonParser(result).parse(CircleDataResult.class);

                    // Uses the same check and the same getSubscription callbacks as
                    // loadRecommendCircles.
                    if(listResult != null && listResult.isResponseOk() && listResult.getReallyCircleData()!= null) {
                        view.getSubscriptionSuccess(listResult.getReallyCircleData());
                    } else {
                        view.getSubscriptionFailed("");
                    }
                }
            }
        }, bundle);
    }
}
