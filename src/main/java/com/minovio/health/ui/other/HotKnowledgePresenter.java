/*
 * Presenter for a hot-knowledge screen that loads an advert list and a list of knowledge items and
 * forwards each outcome to the view. Callers build the ApiParams for both requests. Adverts are
 * posted; knowledge items are fetched with a GET that also passes a Bundle of options. stop()
 * nulls the view, so callbacks that arrive later do nothing.
 */
package com.minovio.health.ui.other;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.bean.gResult.HotKnowledgeListBean;
import com.minovio.health.bean.gResult.ResultList;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import network.ApiUrls;
import card.Presenter;

import java.lang.reflect.Type;
import java.util.List;

public class HotKnowledgePresenter implements Presenter {
    private HotKnowledgeContract.HotKnowledgeView view;
    private FragmentActivity activity;

    public HotKnowledgePresenter(FragmentActivity activity, HotKnowledgeContract.HotKnowledgeView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The view is detached before handleLoginStatus runs, so nothing from the view is reachable
     * through this presenter during or after that call.
     */
    @Override
    public void stop() {
        view = null;
        VolleyUtil.handleLoginStatus(activity);
    }

    /**
     * Adverts count as a success only for an OK result holding at least one item. A parse that
     * gives no result, an empty list or any network error all end in getAdvertFailed, which
     * carries no message.
     */
    public void getAdvert(ApiParams params) {
        VolleyUtil.post(ApiUrls.advertList, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String json) {
                if (view != null) {
                    // Only an empty body is caught here; the literal text null parses to no result
                    // and still fails through the check below.
                    if (TextUtils.isEmpty(json)) {
                        view.getAdvertFailed();
                        return;
                    }
                    Type type = new TypeToken<BaseResult<List<AdvertiseBean>>>() {
                    }.getType();
                    BaseResult<List<AdvertiseBean>> result = MinoVioApplication.getInstance().getGson().fromJson(json, type);
                    if (result != null && result.isResponseOk() && result.data != null && result.data.size() > 0) {
                        view.getAdvertSuccess(result.data);
                    } else {
                        view.getAdvertFailed();
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError reason) {
                if (view != null) {
                    view.getAdvertFailed();
                }
            }
        });
    }

    /**
     * The Bundle holds one boolean set to true, keyed by the isShowDialog string resource, and is
     * passed as the last argument to getWithParams.
     */
    public void getKnowledge(ApiParams params) {
        Bundle bundle=new Bundle();
        bundle.putBoolean(activity.getResources().getString(R.string.isShowDialog),true);
        VolleyUtil.getWithParams(ApiUrls.hotKnowledgeList, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String json) {
                if (view != null) {
                    // An empty body or the literal text null fails with the fixed no-data text
                    // without being parsed.
                    if (!TextUtils.isEmpty(json) && !TextUtils.equals("null", json)) {
                        Type type = new TypeToken<ResultList<HotKnowledgeListBean>>() {
                        }.getType();
                        ResultList<HotKnowledgeListBean> list = MinoVioApplication.getInstance().getGson().fromJson(json, type);
                        // Items are read through getData(); on failure the server msg is
                        // preferred, then the fixed text.
                        if (list != null && list.isResponseOk()) {
                            view.getKnowledgeSuccess(list.getData());
                        } else if (list != null && !TextUtils.isEmpty(list.msg)) {
                            view.getKnowledgeFailed(list.msg);
                        } else {
                            view.getKnowledgeFailed("暂无数据");
                        }
                    } else {
                        view.getKnowledgeFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError reason) {
                if (view != null) {
                    // Network errors pass on Volley's message when there is one, otherwise the
                    // same no-data text.
                    if (reason != null && !TextUtils.isEmpty(reason.getMessage())) {
                        view.getKnowledgeFailed(reason.getMessage());
                    } else {
                        view.getKnowledgeFailed("暂无数据");
                    }
                }
            }
        },bundle);
    }
}
