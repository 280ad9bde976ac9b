/*
 * Loads adverts, a marquee, a letter list and a subscription list for a HomePage4View and reports
 * each outcome through the view's success or failed callbacks. The advert and marquee loads are
 * POSTs to the same advert URL that differ in the position value; the letter and subscription
 * loads are GETs. start() calls loadCicorMarquee, and both of its callbacks then call
 * loadSubscription, so the two requests go out one after the other. Every callback null-checks
 * view, but stop() leaves it set, so replies still reach the view after stop.
 */
package com.minovio.health.ui.home;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import json.JsonParser;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.AppConstants;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.ResultList;
import com.minovio.health.bean.gResult.circle.LetterItemData;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.CircleDataResult;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;

import java.lang.reflect.Type;
import java.util.List;

public class Home4PresenterImp implements HomePage4Presenter{

    private HomeContract.HomePage4View view;
    private FragmentActivity activity;

    /**
     * Links the pair at once by calling the view's setPresenter with this instance.
     */
    public Home4PresenterImp(FragmentActivity activity, HomeContract.HomePage4View view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        loadCicorMarquee();
    }

    /**
     * Does nothing, so view keeps its reference and late replies are still delivered to it.
     */
    @Override
    public void stop() {

    }

    /**
     * The token and the city name (read through SpHelper under CITY_NAME_KEY, defaulting to "")
     * are each added only when non-empty. The caller chooses the position.
     */
    public void loadAdvert(String position) {
        String cityName = SpHelper.getString(activity, AppConstants.CITY_NAME_KEY, "");
        ApiParams params = new ApiParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken())){
            params.with("token", CommonUtil.getToken());
        }
        if (!TextUtils.isEmpty(cityName)){
            params.with("cityName", cityName);
        }
        params.with("position", position);
        VolleyUtil.post(ApiUrls.ADVERT_URL, params, activity,
                new VolleyUtil.ResponseCallback() {
                    @Override
                    public void onErrorResponse(String url, VolleyError error) {
                        if (view != null){
                            view.getAdvertFailed();
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        if (view != null){
                            if (TextUtils.isEmpty(response)){
                                view.getAdvertFailed();
                            } else {
                                Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {
                                }.getType();
                                BaseResult<List<AdvertiseBean>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                                // A non-null but empty list is treated as a failure, so
                                // getAdvertSuccess only ever receives at least one advert.
                                if (result != null && result.isResponseOk() && result.data != null && result.data.size() > 0) {
                                    view.getAdvertSuccess(result.data);
                                } else {
                                    view.getAdvertFailed();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the same request as loadAdvert with the position fixed to "sns", but reports through
     * the marquee callbacks, which pass an empty message on failure.
     */
    public void loadCicorMarquee() {
        String cityName = SpHelper.getString(activity, AppConstants.CITY_NAME_KEY, "");
        ApiParams params = new ApiParams();
        if (!TextUtils.isEmpty(CommonUtil.getToken())){
            params.with("token", CommonUtil.getToken());
        }
        if (!TextUtils.isEmpty(cityName)){
            params.with("cityName", cityName);
        }
        params.with("position", "sns");
        VolleyUtil.post(ApiUrls.ADVERT_URL, params, activity,
                new VolleyUtil.ResponseCallback() {
                    @Override
                    public void onErrorResponse(String url, VolleyError error) {
                        if (view != null){
                            view.getCicorMarqueeFailed("");
                        }
                        // subscriptions are loaded after the marquee request either way
                        loadSubscription();
                    }

                    @Override
                    public void onResponse(String url, String response) {
                        if (view != null){
                            if (TextUtils.isEmpty(response)){
                                view.getCicorMarqueeFailed("");
                            } else {
                                Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {
                                }.getType();
                                BaseResult<List<AdvertiseBean>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                                // Applies the same checks as loadAdvert in negated form: a null,
                                // not-ok, null-data or empty-list result all lead to
                                // getCicorMarqueeFailed("").
                                if (result == null || !result.isResponseOk() || result.data == null || result.data.size() <= 0) {
                                    view.getCicorMarqueeFailed("");
                                } else {
                                    view.getCicorMarqueeSuccess(result.data);
                                }
                            }
                        }
                        // This call sits outside the view check, so the subscription request is
                        // sent even when view is null; its own callbacks then drop the reply.
                        loadSubscription();
                    }
                });
    }

    /**
     * Pages through letters at a fixed 20 per page, using the caller's sort and page number as
     * given. It sends through getWithTimeOut with a first argument of 0 instead of getWithParams.
     */
    public void loadLetterListBySort(int sort,int currPage) {
        ApiParams params = new ApiParams();
        params.with("pageNo", currPage);
        params.with("pageSize", 20);
        params.with("sort", sort);
        VolleyUtil.getWithTimeOut(0,ApiUrls.LETTER_LIST_URL, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null){
                    // Forwards the Volley error text when it is non-empty; otherwise the failure
                    // carries an empty string.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getLetterListBySortFailed(error.getMessage());
                    } else {
                        view.getLetterListBySortFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                    if (view != null){
                        Type type = new TypeToken<ResultList<LetterItemData>>() {
                        }.getType();
                        ResultList<LetterItemData> result = MinoVioApplication
                                .getInstance().getGson().fromJson(response, type);

                        // An ok result passes result.getData() as it is, even if null. Otherwise
                        // the server's msg is used when non-empty, and an empty string when it is
                        // not.
                        if (result != null && result.isResponseOk()) {
                            view.getLetterListBySortSuccess(result.getData());
                        } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                            view.getLetterListBySortFailed(result.msg);
                        } else {
                            view.getLetterListBySortFailed("");
                        }
                    }
            }
        });
    }

    /**
     * Requests up to 100 recommended entries for model "sns", with the token added only when
     * non-empty. The header Bundle sets isShowDialog to false and is passed as an extra argument
     * to getWithParams.
     */
    public void loadSubscription() {
        ApiParams params = new ApiParams();
        params.with("model", "sns");
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.with("token", CommonUtil.getToken());
        }
        params.with("recommend", "1");
        params.with("pageSize", 100);
        Bundle header = new Bundle();
        header.putBoolean("isShowDialog",false);
        VolleyUtil.getWithParams(ApiUrls.CIRCLE_LIST_URL, params, activity,
                new VolleyUtil.ResponseCallback() {
                    @Override
                    public void onErrorResponse(String url, VolleyError error) {
                        if (view != null){
                            view.getSubscriptionFailed("");
                        }
                    }

                    @Override
                    public void onResponse(String url, String response) {
                            if (view != null){
                                CircleDataResult result = new JsonParser(response).parse(CircleDataResult.class);
                                // Success depends on getReallyCircleData() being non-null, not on
                                // any raw data field, and that same value is what the view
                                // receives.
                                if (result == null || !result.isResponseOk() || result.getReallyCircleData() == null){
                                    view.getSubscriptionFailed("");
                                } else {
                                    view.getSubscriptionSuccess(result.getReallyCircleData());
                                }
                            }
                    }
                }, header);
    }

}
