/*
 * Loads the first-level life-service list and a short list of hot letters, saves shares, and opens
 * screens for more services or a home tab, sending every network request through VolleyUtil. Each
 * callback parses the response with Gson or JsonParser and calls either a result method or an
 * error method on the LsView given at construction. loadLifeServices resets or advances pageNo
 * before each request, and letterDatas keeps the last hot-letter list that reached the view.
 */
package com.minovio.health.ui.lifeservice;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import json.JsonParser;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.activity.LifeServiceActivity;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.KnowledgeWikeItemBean;
import com.minovio.health.bean.LocationCity;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.protocol.model.LetterResult;
import com.minovio.health.utils.AppPrefs;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.widget.basetools.StringUtils;
import com.minovio.home.HomeActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LsPresenter implements LifeServicePresenter {
    LsContract.LsView view;
    FragmentActivity activity;
    /**
     * Holds the last hot-letter list passed to showHdResult.
     */
    private List<LetterResult.LetterData> letterDatas;
    /**
     * Starts at 1; loadLifeServices resets it to 1 on refresh and adds one otherwise.
     */
    private int pageNo = 1;

    public LsPresenter(FragmentActivity activity, LsContract.LsView view) {
        this.view = view;
        this.activity = activity;
        view.setPresenter(this);
    }

    @Override
    public void shareLetter(ApiParams params) {
        VolleyUtil.getWithParams(ApiUrls.SHARE_SAVE, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError result) {
                if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                    view.ShareFailed(result.getMessage());
                } else {
                    view.ShareFailed("保存失败");
                }
            }

            @Override
            public void onResponse(String tag, String result) {
                BaseResultInfo bankresult = MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
                if (bankresult != null && bankresult.isResponseOk()) {
                    view.ShareSuccess(bankresult.msg);
                } else if (bankresult != null && !TextUtils.isEmpty(bankresult.msg)) {
                    view.ShareFailed(bankresult.msg);
                } else {
                    view.ShareFailed("保存失败");
                }
            }
        });
    }

    @Override
    public void loadHotLetters(int pageNo) {
        ApiParams params = new ApiParams();
        params.with("pageNo", 1);
        params.with("pageSize", 3);
        VolleyUtil.getWithParams(ApiUrls.HOT_LETTERS, params, activity, hdResultListener);

    }

    /**
     * One callback object shared by every loadHotLetters call.
     */
    VolleyUtil.ResponseCallback hdResultListener = new VolleyUtil.ResponseCallback() {
        @Override
        public void onErrorResponse(String tag, VolleyError result) {
            view.showHdLoadError();
        }

        @Override
        public void onResponse(String tag, String result) {
            Log.d("LsPresenter", "onResponse: " + tag + "\n" + result);
            LetterResult queryLetterResult = new JsonParser(result).parse(LetterResult.class);
            // When totals is empty after StringUtils.asString the view gets no call at all;
            // otherwise an OK response with a non-null list is shown, and any other case calls
            // showHdLoadError.
            if (!StringUtils.asString(queryLetterResult.getTotals()).isEmpty()) {
                if (queryLetterResult.isResponseOk()) {
                    if (queryLetterResult.getLetterDatas() != null) {
                        letterDatas = queryLetterResult.getLetterDatas();
                        view.showHdResult(queryLetterResult.getLetterDatas());
                    } else {
                        view.showHdLoadError();
                    }
                } else {
                    view.showHdLoadError();
                }
            }
        }
    };

    @Override
    public void openHomeTab() {
        // Needs HomeActivity.mInstance to be set, and asks it to switch to tab index 4.
        HomeActivity.mInstance.changgeHomeTable(4);
    }

    @Override
    public void loadLifeServices(Boolean isRefresh) {
        if (isRefresh) {
            this.pageNo = 1;
        } else {
            this.pageNo++;
        }
        LocationCity locationCity = AppPrefs.getObject(activity.getString(R.string.locationcity), LocationCity.class);
        ApiParams params = new ApiParams();
        params.with("levelIndex", "1");//1级的生活服务
        // The token is added only when non-empty, so a signed-out user posts levelIndex alone.
        if (!TextUtils.isEmpty(CommonUtil.getToken())) {
            params.with("token", CommonUtil.getToken());
        }
        VolleyUtil.postWithParams(ApiUrls.LIFE_SERVICE_LIST, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError result) {
                view.showLsLoadError();
            }

            @Override
            public void onResponse(String tag, String result) {
                Log.d("LsPresenter", "onResponse: " + tag + result);
                // An empty body and the literal text null are both errors before Gson runs;
                // otherwise the body must be a bare JSON array of KnowledgeWikeItemBean.
                if (!TextUtils.isEmpty(result) && !TextUtils.equals(result, "null")) {
                    Type type = new TypeToken<ArrayList<KnowledgeWikeItemBean>>() {
                    }.getType();
                    List<KnowledgeWikeItemBean> data = MinoVioApplication.getInstance().getGson().fromJson(result, type);
                    if (data != null) {
                        view.showLsResult(data);
                    } else {
                        view.showLsLoadError();
                    }
                } else {
                    view.showLsLoadError();
                }

            }
        });
    }

    @Override
    public void openMoreServices() {

        // Same address and extras as the "more" tile in LifeServiceAdapter, but started from the
        // activity instead of the adapter's context.
        ApiParams params = new ApiParams();
        params.with("uri", "after/LifeServices/LifeServicesList");
        params.with("parentId", "");
        params.with("type", "navAll");
        params.with("token", !TextUtils.isEmpty(CommonUtil.getToken()) ? CommonUtil.getToken() : "");
        String webUrl = VolleyUtil.buildGetUrl(ApiUrls.LIFE_SERVICE_WEB, params);
        Intent intent = new Intent(activity, LifeServiceActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra("title", "生活服务");
        intent.putExtra("hidbtn", true);
        activity.startActivity(intent);
    }

    @Override
    public void stop() {

    }
}
