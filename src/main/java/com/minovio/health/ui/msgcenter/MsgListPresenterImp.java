/*
 * Fetches one page of notices, optionally filtered by a tab, from the notice-list endpoint and
 * passes either the parsed list or a failure message to the view. The constructor registers the
 * presenter with its view. stop() calls VolleyUtil.handleLoginStatus and then drops the view
 * reference, so callbacks that arrive later do nothing, because each callback checks the view for
 * null first.
 */
package com.minovio.health.ui.msgcenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.NoticeDataBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class MsgListPresenterImp implements MsgListPresenter {
    private MsgContract.MsgListView view;
    private FragmentActivity activity;

    public MsgListPresenterImp(FragmentActivity activity, MsgContract.MsgListView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void stop() {
        VolleyUtil.handleLoginStatus(activity);
        if (view != null) {
            view = null;
        }
    }

    /**
     * Returns early with no view callback when no token is stored, so the view gets neither
     * success nor failure. Otherwise it sends, for example, currentPage 2 as pageNo=2 with a fixed
     * pageSize of 15.
     */
    public void loadNoticeList(String tab ,int currentPage) {
        if (CommonUtil.getToken() == null) {
            return;
        }
        ApiParams params = new ApiParams();
        params.with("pageNo", currentPage);
        params.with("pageSize", 15);
        params.with("token", CommonUtil.getToken());
        // The noticeType filter is sent only for a non-empty tab; a null or "" tab leaves the
        // filter off.
        if (!TextUtils.isEmpty(tab)) {
            params.with("noticeType", tab);
        }
        VolleyUtil.getWithParams(ApiUrls.NOTICE_LIST, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view != null) {
                    // The Volley error message is preferred; a null error or an empty message
                    // falls back to the fixed text.
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getgetNoticeListFailed(error.getMessage());
                    } else {
                        view.getgetNoticeListFailed("暂无消息");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // NoticeDataBean items instead of untyped maps.
                    Type mType = new TypeToken<BaseResult<List<NoticeDataBean>>>() {
                    }.getType();
                    BaseResult<List<NoticeDataBean>> result = MinoVioApplication.getInstance().getGson().fromJson(response, mType);
                    // A null result, which Gson returns for an empty body, and a non-OK status
                    // both report failure, using the server's msg when it is non-empty.
                    if (result != null && result.isResponseOk()) {
                        view.getgetNoticeListSuccess(result.data);
                    } else {
                        if (result != null && !TextUtils.isEmpty(result.msg)) {
                            view.getgetNoticeListFailed(result.msg);
                        } else {
                            view.getgetNoticeListFailed("暂无消息");
                        }
                    }
                }
            }
        });

    }

}
