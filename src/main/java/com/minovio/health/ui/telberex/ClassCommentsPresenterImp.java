/*
 * Loads one page of comments for a video and posts a new comment, sending each request through
 * VolleyUtil and parsing the JSON reply with the application's shared Gson. Each outcome goes to
 * the bound ClassCommentsView, as a success callback or as a failure message. The constructor
 * links the presenter to the view, and stop() clears the view field. Every callback checks that
 * field first, so replies that arrive after stop() are dropped without touching the screen.
 */
package com.minovio.health.ui.telberex;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.CommentsDate;

import java.lang.reflect.Type;

public class ClassCommentsPresenterImp implements ClassCommentsPresenter {

    private FragmentActivity activity;
    /**
     * Set to null by stop(); every callback below tests it before use.
     */
    private SchoolContract.ClassCommentsView view;

    public ClassCommentsPresenterImp(FragmentActivity activity, SchoolContract.ClassCommentsView view) {
        this.activity = activity;
        this.view = view;
        // The view must be non-null here, since setPresenter is called on it straight away.
        this.view.setPresenter(this);
    }

    @Override
    public void getVideoComments(int pageNo, String id) {
        ApiParams params = new ApiParams();
        params.with("pageNo", pageNo);
        params.with("pageSize", 15);
        params.with("id", id);
        // The token is optional for this list: it is added only when CommonUtil returns one, and
        // the request goes out without it otherwise.
        if (CommonUtil.getToken() != null) {
            params.with("token", CommonUtil.getToken());
        }
        VolleyUtil.getWithParams(ApiUrls.VIDEO_COMMENT_LIST, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null) {
                    return;
                }
                // A Volley error may carry no message, so the fixed fallback text is used and the
                // view never gets an empty string.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getVideoCommentsFailed(error.getMessage());
                } else {
                    view.getVideoCommentsFailed("暂无数据");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) {
                    return;
                }
                // An empty body or the literal text null is treated as no data before parsing,
                // because Gson would give a null result for either.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    view.getVideoCommentsFailed("暂无数据");
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic argument, so Gson fills
                // result.data as a CommentsDate rather than a plain map.
                Type type = new TypeToken<BaseResult<CommentsDate>>() {
                }.getType();
                BaseResult<CommentsDate> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                // data is read only for an OK response that carries it; a null result, an OK
                // without data or an empty msg falls back to the fixed message.
                if (result != null && result.isResponseOk() && result.data != null) {
                    view.getVideoCommentsSuccess(result.data.list);
                } else {
                    if (result != null && !result.isResponseOk() && !TextUtils.isEmpty(result.msg)) {
                        view.getVideoCommentsFailed(result.msg);
                    } else {
                        view.getVideoCommentsFailed("暂无数据");
                    }
                }
            }
        });
    }

    @Override
    public void saveVideoComment(String videoId, String comments, int score) {
        ApiParams params = new ApiParams();
        params.with("videoTeachingId", videoId);
        params.with("content", comments);
        params.with("module", "motherCourse");
        if (score != 0) {
            params.with("score", score);
        }
        // Unlike the comment list, the token is added here whether or not one is stored.
        params.with("token", CommonUtil.getToken());
        VolleyUtil.post(ApiUrls.SAVE_VIDEO_COMMENT, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.savemCommentsFailed(error.getMessage());
                } else {
                    view.savemCommentsFailed("评论失败");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) {
                    return;
                }
                // There is no empty-body check, so an empty reply parses to null and reaches the
                // fixed fallback message through the null checks below.
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (info != null && info.isResponseOk()) {
                    view.savemCommentsSuccess();
                } else {
                    if (info != null && !TextUtils.isEmpty(info.msg)) {
                        view.savemCommentsFailed(info.msg);
                    } else {
                        view.savemCommentsFailed("评论失败");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        VolleyUtil.handleLoginStatus(activity);
        if (view != null) {
            this.view = null;
        }
    }
}
