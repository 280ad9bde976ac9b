/*
 * Presenter for course search. searchVideos posts the filters to COURSE_LIST and parses the reply
 * with the shared Gson as a list of SchoolClassInfoBean. It reports through the view's
 * getVideoByState success or failure methods, with failure text taken from the server's msg, then
 * the VolleyError message, then a fixed fallback. stop() clears the view, so replies that arrive
 * later are dropped.
 */
package com.minovio.health.ui.telberex;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.SchoolClassInfoBean;

import java.lang.reflect.Type;
import java.util.List;

public class SchoolClassSearchPresenterImp implements SchoolClassSearchPresenter {
    private SchoolContract.SchoolClassSearchView view;
    private FragmentActivity activity;

    public SchoolClassSearchPresenterImp(FragmentActivity activity, SchoolContract.SchoolClassSearchView mView) {
        this.activity = activity;
        view = mView;
        mView.setPresenter(this);
    }

    /**
     * Unlike the list presenter's GET to the same URL, this sends a POST and puts the keyword
     * under "title". For example, searchVideos(1, -1, "sleep") sends title=sleep, pageNo=1 and
     * pageSize=15, with no type.
     */
    public void searchVideos(int pageIndex, int state, String seekKeyword) {
        ApiParams apiParams = new ApiParams();
        // A stored token that is empty still passes this null check and is sent.
        if (CommonUtil.getToken() != null) {
            apiParams.with("token", CommonUtil.getToken());
        }
        // -1 means no type filter
        if (state != -1)
            apiParams.with("type", state);
        if (!TextUtils.isEmpty(seekKeyword)) {
            apiParams.with("title", seekKeyword);
        }
        apiParams.with("pageNo", pageIndex);
        apiParams.with("pageSize", 15);
        VolleyUtil.post(ApiUrls.COURSE_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // Empty bodies and the literal "null" skip parsing and report the fallback
                    // text.
                    if (!TextUtils.isEmpty(response) && !TextUtils.equals("null", response)) {
                        Type type = new TypeToken<BaseResult<List<SchoolClassInfoBean>>>() {
                        }.getType();
                        BaseResult<List<SchoolClassInfoBean>> resultInfo = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                        if (resultInfo != null && resultInfo.isResponseOk()) {
                            view.getVideoByStateSuccess(resultInfo.data);
                        } else if (resultInfo != null && !TextUtils.isEmpty(resultInfo.msg)) {
                            view.getVideoByStateFailed(resultInfo.msg);
                        } else {
                            view.getVideoByStateFailed("暂无数据");
                        }
                    } else {
                        view.getVideoByStateFailed("暂无数据");
                    }
                }
            }
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getVideoByStateFailed(error.getMessage());
                    } else {
                        view.getVideoByStateFailed("暂无数据");
                    }
                }
            }
        });
    }

    /**
     * Calls VolleyUtil.handleLoginStatus with the activity, then drops the view so later search
     * replies report nothing.
     */
    @Override
    public void stop() {
        VolleyUtil.handleLoginStatus(activity);
        if (view != null)
            view = null;
    }
}
