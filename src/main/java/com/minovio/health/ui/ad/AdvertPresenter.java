/*
 * Fetches the advert list for one page position and hands the result to an advert-showing view.
 * The constructor links the two both ways by calling setPresenter on the view. loadAdvert builds
 * request parameters from the stored city, the login token and an optional module id, posts them,
 * parses the reply as a list of adverts and reports success or failure to the view. stop clears
 * the view, and each callback checks the view for null first, so a reply arriving after stop is
 * dropped.
 */
package com.minovio.health.ui.ad;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.AppConstants;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.advert.AdvertiseBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;

import java.util.List;

public class AdvertPresenter implements AdvertPresenterContract {
    private FragmentActivity activity;
    private AdContract.AdvertShowingView view;

    /**
     * The view receives this presenter before the constructor returns, so it can call back into it
     * at once.
     */
    public AdvertPresenter(FragmentActivity fragmentActivity, AdContract.AdvertShowingView advertView) {
        this.activity = fragmentActivity;
        this.view = advertView;
        advertView.setPresenter(this);
    }

    public void loadAdvert(final String position, String moduleId) {
        // With no stored city this is an empty string, which keeps cityName out of the request
        // below.
        String currentCity = SpHelper.getString(this.activity, AppConstants.CURRENT_CITY, "");
        ApiParams apiParams = new ApiParams();
        // Token, module id and city are each sent only when non-empty; position is always sent.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            apiParams.with("token", CommonUtil.getToken());
        }
        if (!TextUtils.isEmpty(moduleId)) {
            apiParams.with("moduleId", moduleId);
        }
        if (!TextUtils.isEmpty(currentCity)) {
            apiParams.with("cityName", currentCity);
        }
        apiParams.with("position", position);
        VolleyUtil.post(ApiUrls.ADVERT_LIST, apiParams, this.activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError volleyError) {
                if (AdvertPresenter.this.view != null) {
                    AdvertPresenter.this.view.getAdvertFailed();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (AdvertPresenter.this.view != null) {
                    if (TextUtils.isEmpty(response)) {
                        AdvertPresenter.this.view.getAdvertFailed();
                        return;
                    }
                    // The TypeToken makes Gson build a list of AdvertiseBean rather than untyped
                    // maps.
                    BaseResult baseResult = (BaseResult) MinoVioApplication.getInstance().getGson().fromJson(response, new TypeToken<BaseResult<List<AdvertiseBean>>>() {}.getType());
                    // An empty list counts as failure: an ok reply with zero adverts still calls
                    // getAdvertFailed.
                    if (baseResult != null && baseResult.isResponseOk() && baseResult.data != null && ((List) baseResult.data).size() > 0) {
                        AdvertPresenter.this.view.getAdvertSuccess((List) baseResult.data);
                    } else {
                        AdvertPresenter.this.view.getAdvertFailed();
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        // Calls handleLoginStatus with the activity first, then drops the view so later replies
        // are ignored.
        VolleyUtil.handleLoginStatus(this.activity);
        if (this.view != null) {
            this.view = null;
        }
    }
}
