/*
 * Loads a video's comments page by page and posts a new comment with an optional score, passing
 * results to a VideoCommentsView. Both requests are bound to the activity, so stop can cancel them
 * and clear view. Each callback checks view before using it, so late replies are dropped.
 * Responses are parsed with the application's shared Gson, and failures show the server or network
 * message when it is non-empty, otherwise a fixed default text.
 */
package app.telberex.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.telberex.model.CommentsDate;

import java.lang.reflect.Type;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class VideoCommentPresenterImpl implements VideoCommentsPresenter {
    private FragmentActivity fragment;
    private VideoCommentsView view;

    public VideoCommentPresenterImpl(FragmentActivity fragment, VideoCommentsView view) {
        this.fragment = fragment;
        this.view = view;
        // Binds this presenter to the view during construction, so view must be non-null here.
        this.view.setPresenter(this);
    }

    @Override
    public void loadVideoComments(int pageNo, String id) {// 加载视频的评论列表
        RequestParams params = new RequestParams();
        // Page size is fixed at 15, and the caller tracks which pageNo to ask for next.
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 15);
        params.put("id", id);
        // The token is optional here and is added only when getToken returns non-null.
        if (CommonUtil.getToken() != null) {
            params.put("token", CommonUtil.getToken());
        }
        HttpUtil.get(ApiUrls.VIDEO_COMMENT_LIST, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getVideoCommentsFailed(error.getMessage());
                    } else {
                        view.getVideoCommentsFailed("暂无数据");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // Empty and literal "null" bodies are caught before parsing, since Gson would
                    // yield null for them.
                    if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                        view.getVideoCommentsFailed("暂无数据");
                        return;
                    }
                    // The TypeToken keeps CommentsDate as the type of data, so its list field is
                    // built with the declared element type.
                    Type type = new TypeToken<BaseResult<CommentsDate>>() {
                    }.getType();
                    BaseResult<CommentsDate> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);

                    // Success needs an OK status and non-null data. A failure message is used only
                    // when the status is not OK, so an OK response with null data shows the
                    // default text, and so does a non-OK one with an empty msg.
                    if (result != null && result.isResponseOk() && result.data != null) {
                        view.getVideoCommentsSuccess(result.data.list);
                    } else if (result != null && !result.isResponseOk() && !TextUtils.isEmpty(result.msg)) {
                        view.getVideoCommentsFailed(result.msg);
                    } else {
                        view.getVideoCommentsFailed("暂无数据");
                    }

                }
            }
        });
    }

    @Override
    public void saveVideoComment(String id, String dis, int rate) {// 保存评论信息
        RequestParams params = new RequestParams();
        params.put("videoTeachingId", id);
        params.put("content", dis);
        // module is fixed to motherCourse, the same value the video detail presenter sends for
        // collect, uncollect and play records.
        params.put("module", "motherCourse");
        //评分不为0时，才添加到请求参数里面
        if (rate != 0) {
            params.putInt("score", rate);
        }
        // The token is put unconditionally here, unlike in loadVideoComments, where it is
        // optional.
        params.put("token", CommonUtil.getToken());
        HttpUtil.post(ApiUrls.SAVE_VIDEO_COMMENT, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.savemCommentsFailed(error.getMessage());
                    } else {
                        view.savemCommentsFailed("评论失败");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view != null) {
                    // There is no empty-body pre-check, but a null parse result still reaches the
                    // default failure through the null tests below.
                    BaseResultInfo parseObject = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                    if (parseObject != null && parseObject.isResponseOk()) {
                        view.savemCommentsSuccess();

                    } else if (parseObject != null && !TextUtils.isEmpty(parseObject.msg)) {
                        view.savemCommentsFailed(parseObject.msg);
                    } else {
                        view.savemCommentsFailed("评论失败");
                    }


                }
            }
        });

    }


    @Override
    public void stop() {// 取消网络请求
        // Cancels every request started with this activity, then nulls view so the null checks in
        // both callbacks skip late replies.
        HttpUtil.cancelRequests(fragment);
        if (view != null) {
            view = null;
        }
    }

}
