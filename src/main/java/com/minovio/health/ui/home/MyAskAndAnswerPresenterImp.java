/*
 * Requests the lists of questions and answers tied to the current token, and deletes a question,
 * reporting each result through paired success and failure calls on the view. All three requests
 * are GETs that carry the token from CommonUtil without checking it first. Both lists are fetched
 * in pages of 15 and parsed into MineQuestionListBean. A failure message falls back from the
 * server msg to the Volley error message to an empty string. stop() clears the view, after which
 * every callback does nothing.
 */
package com.minovio.health.ui.home;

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
import com.minovio.home.topic.bean.MineQuestionListBean;

import java.lang.reflect.Type;
import java.util.List;

public class MyAskAndAnswerPresenterImp implements MyAskAndAnswerPresenter {
    /**
     * Cleared by stop(); each callback checks it before use, since responses can arrive
     * afterwards.
     */
    private HomeContract.MyAskAndAnswerView view;
    private FragmentActivity activity;


    /**
     * setPresenter is called at once, so the view passed in must not be null.
     */
    public MyAskAndAnswerPresenterImp(FragmentActivity activity, HomeContract.MyAskAndAnswerView view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    public void getMineQuestionList(int pageNo) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        apiParams.with("pageNo", pageNo);
        // The page size is fixed at 15 here and in getMineAnswerList; pageNo is sent exactly as
        // the caller gives it.
        apiParams.with("pageSize", 15);
        VolleyUtil.getWithParams(ApiUrls.MINE_QUESTION_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String jsonString) {
                if (view != null) {
                    // The TypeToken keeps the list element type, so Gson yields
                    // MineQuestionListBean objects rather than plain maps.
                    Type type = new TypeToken<BaseResult<List<MineQuestionListBean>>>() {
                    }.getType();
                    BaseResult<List<MineQuestionListBean>> baseResult = MinoVioApplication
                            .getInstance().getGson()
                            .fromJson(jsonString, type);
                    // Gson returns null for an empty body, which falls through to the last branch
                    // and reports an empty message.
                    if (null != baseResult && baseResult.isResponseOk()) {
                        view.getMineQuestionListSuccess(baseResult.data);
                    } else if (null != baseResult && !TextUtils.isEmpty(baseResult.msg)) {
                        view.getMineQuestionListFailed(baseResult.msg);
                    } else {
                        view.getMineQuestionListFailed("");
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view != null) {
                    // Prefers the Volley error text; a null error or one without a message reports
                    // an empty string.
                    if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                        view.getMineQuestionListFailed(error.getMessage());
                    } else {
                        view.getMineQuestionListFailed("");
                    }
                }
            }
        });
    }

    public void deleteQuestion(String qid) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        apiParams.with("questionId", qid);
        // The delete is sent as a GET with questionId and token; success carries no data back, so
        // the view only learns that the call worked.
        VolleyUtil.getWithParams(ApiUrls.DELETE_QUESTION, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String jsonString) {
                if (view != null) {
                    BaseResultInfo baseResultInfo = MinoVioApplication
                            .getInstance().getGson()
                            .fromJson(jsonString, BaseResultInfo.class);
                    if (null != baseResultInfo && baseResultInfo.isResponseOk()) {
                        view.delMyQuestionSuccess();
                    } else if (null != baseResultInfo && !TextUtils.isEmpty(baseResultInfo.msg)) {
                        view.delMyQuestionFailed(baseResultInfo.msg);
                    } else {
                        view.delMyQuestionFailed("");
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view != null) {
                    if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                        view.delMyQuestionFailed(error.getMessage());
                    } else {
                        view.delMyQuestionFailed("");
                    }

                }
            }
        });
    }

    /**
     * The argument id is sent as pageNo, and the answer list is parsed into the same bean type as
     * the question list.
     */
    public void getMineAnswerList(int id) {
        ApiParams apiParams = new ApiParams();
        apiParams.with("token", CommonUtil.getToken());
        apiParams.with("pageNo", id);
        apiParams.with("pageSize", 15);
        VolleyUtil.getWithParams(ApiUrls.MINE_ANSWER_LIST, apiParams, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onResponse(String tag, String jsonString) {
                if (view != null) {
                    Type type = new TypeToken<BaseResult<List<MineQuestionListBean>>>() {
                    }.getType();
                    BaseResult<List<MineQuestionListBean>> baseResult = MinoVioApplication
                            .getInstance().getGson()
                            .fromJson(jsonString, type);
                    if (null != baseResult && baseResult.isResponseOk()) {
                        view.getMineAnswerListSuccess(baseResult.data);
                    } else if (null != baseResult && !TextUtils.isEmpty(baseResult.msg)) {
                        view.getMineAnswerListFailed(baseResult.msg);
                    } else {
                        view.getMineAnswerListFailed("");
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view != null) {
                    if (null != error && !TextUtils.isEmpty(error.getMessage())) {
                        view.getMineAnswerListFailed(error.getMessage());
                    } else {
                        view.getMineAnswerListFailed("");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        // Only the first call does work: once view is null, a later stop() skips
        // handleLoginStatus, whereas the home presenter calls it every time.
        if (view != null) {
            VolleyUtil.handleLoginStatus(activity);
            view = null;
        }
    }
}
