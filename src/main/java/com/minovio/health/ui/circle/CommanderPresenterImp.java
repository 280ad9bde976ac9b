/*
 * Drives the commander review screen by sending two GET requests through VolleyUtil and turning
 * each reply into a success or failure call on the CircleCommanderView it was built with. The
 * constructor registers this presenter with the view, so the view can start requests. Each request
 * passes a Bundle carrying the show-dialog flag. Every callback first checks that view is still
 * set, because stop() clears it, so replies that arrive after stop() are dropped instead of
 * reaching a torn-down screen.
 */
package com.minovio.health.ui.circle;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.CommanderBean;
import com.minovio.health.bean.gResult.ListDataBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;

import java.lang.reflect.Type;

public class CommanderPresenterImp implements CommanderPresenter {
    /**
     * Set in the constructor and cleared by stop(); every callback tests it for null before use.
     */
    private CircleConstract.CircleCommanderView view;
    private FragmentActivity activity;

    public CommanderPresenterImp(FragmentActivity activity, CircleConstract.CircleCommanderView view) {
        this.view = view;
        this.activity = activity;
        // Hands this presenter to the view; a null view throws here, before any request can be
        // made.
        view.setPresenter(this);
    }


    /**
     * Fetches the review list from ApiUrls.commanderReviewList and reports either the parsed list
     * or a message to the view.
     */
    public void getReviewList(ApiParams params, boolean isShowDialog) {
        Bundle bundle = new Bundle();
        // The dialog flag travels in the Bundle under a key taken from the string resources rather
        // than a literal.
        bundle.putBoolean(activity.getResources().getString(R.string.isShowDialog), isShowDialog);
        VolleyUtil.getWithParams(ApiUrls.commanderReviewList, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) {
                    return;
                }
                // The transport error's own message wins; a null error or one with an empty
                // message falls back to a fixed text.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getReviewListFail(error.getMessage());
                } else {
                    view.getReviewListFail("请求失败");

                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // nested BaseResult, ListDataBean and CommanderBean objects instead of plain maps.
                Type type1 = new TypeToken<BaseResult<ListDataBean<CommanderBean>>>() {
                }.getType();
                BaseResult<ListDataBean<CommanderBean>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type1);
                // Three outcomes: an OK result hands data.list to the view, a non-OK result with a
                // message passes that message on, and a null result or one without a message gets
                // a fixed fallback text.
                if (result != null && result.isResponseOk()) {
                    view.getReviewListSuccess(result.data.list);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.getReviewListFail(result.msg);
                } else {
                    view.getReviewListFail("暂无数据");
                }
            }
        }, bundle);
    }

    /**
     * Submits a review through the same GET helper; only whether the reply is OK matters.
     */
    public void commitReview(ApiParams params, boolean isShowDialog) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(activity.getResources().getString(R.string.isShowDialog), isShowDialog);
        VolleyUtil.getWithParams(ApiUrls.commanderReview, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String url, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.commitReviewFail(error.getMessage());
                } else {
                    view.commitReviewFail("审核失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                // Parsed as BaseResult<String> because only the status and msg are read; the data
                // string is ignored.
                Type type1 = new TypeToken<BaseResult<String>>() {
                }.getType();
                BaseResult<String> result = MinoVioApplication.getInstance().getGson().fromJson(response, type1);
                if (result != null && result.isResponseOk()) {
                    view.commitReviewSuccess();
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.commitReviewFail(result.msg);
                } else {
                    view.commitReviewFail("审核失败");
                }
            }
        }, bundle);
    }

    /**
     * Detaches the presenter: passes the activity to VolleyUtil.handleLoginStatus and drops the
     * view so pending callbacks return early. The null check makes a second call do nothing.
     */
    @Override
    public void stop() {
        if (view != null) {
            VolleyUtil.handleLoginStatus(activity);
            view = null;
        }
    }
}
