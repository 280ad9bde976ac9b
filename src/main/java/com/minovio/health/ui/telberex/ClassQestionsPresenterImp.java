/*
 * Submits a user question with optional attachment ids, uploads image files, and loads pages of
 * existing questions, sending each request through VolleyUtil. Replies are parsed with Gson and
 * reported to a ClassQestionsView as success data or as a failure message. The upload shows a
 * loading dialog, and every return path of its callbacks dismisses it, including the paths where
 * the view is already gone. stop() clears the view field, so callbacks that arrive afterwards
 * return early.
 */
package com.minovio.health.ui.telberex;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.bean.QuestionsBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.DialogUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassQestionsPresenterImp implements ClassQuestionsPresenter {

    private FragmentActivity activity;
    private SchoolContract.ClassQestionsView view;

    public ClassQestionsPresenterImp(FragmentActivity activity, SchoolContract.ClassQestionsView view) {
        this.activity = activity;
        this.view = view;
        this.view.setPresenter(this);
    }

    public void commitQuestion(String token, String subject, String jestationalAge, String zhuanjiaInteractId, List<String> imageIds) {
        ApiParams params = new ApiParams();
        params.with("gestationalAge", jestationalAge);
        // Each id becomes an indexed field: ids ["x", "y"] give images[0].attId=x and
        // images[1].attId=y. A null or empty list adds no image fields.
        if (imageIds != null && imageIds.size() > 0) {
            for (int i = 0; i < imageIds.size(); i++) {
                params.with("images[" + i + "].attId", imageIds.get(i));
            }
        }
        params.with("subject", subject);
        params.with("zhuanjiaInteractId", zhuanjiaInteractId);
        params.with("token", token);
        VolleyUtil.post(ApiUrls.COMMIT_QUESTION, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.CommitFailed(error.getMessage());
                } else {
                    view.CommitFailed("提交失败");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) {
                    return;
                }
                // An empty body or the text null counts as a failed submit before any parsing is
                // tried.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    view.CommitFailed("提交失败");
                    return;
                }
                // The raw BaseResult is enough here, because only the status check and msg are
                // read.
                BaseResult result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResult.class);
                if (result.isResponseOk()) {
                    view.CommitSuccess();
                } else {
                    if (!TextUtils.isEmpty(result.msg)) {
                        view.CommitFailed(result.msg);
                    } else {
                        view.CommitFailed("提交失败");
                    }
                }
            }
        });
    }

    @Override
    public void uploadImages(ArrayList<File> files, ArrayList<String> images) {
        // The dialog stays up until a callback below calls dismissLoading, which each one does
        // after reporting to the view.
        DialogUtil.showLoading(activity, "", "正在上传图片，请稍候哒!", this);
        VolleyUtil.uploadFileList(files, images, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                // Even with no view left, the dialog must still be dismissed, or it would stay on
                // screen.
                if (view == null) {
                    VolleyUtil.dismissLoading();
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.UploadImagesFailed(error.getMessage());
                } else {
                    view.UploadImagesFailed("图片上传失败");
                }
                VolleyUtil.dismissLoading();
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) {
                    VolleyUtil.dismissLoading();
                    return;
                }
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    view.UploadImagesFailed("图片上传失败");
                    VolleyUtil.dismissLoading();
                    return;
                }
                // The nested generic type lets Gson build result.data as a List of
                // ImageResultInfo. That list goes to the view unchanged, so an OK reply without
                // data passes null.
                Type type = new TypeToken<BaseResult<List<ImageResultInfo>>>() {
                }.getType();
                BaseResult<List<ImageResultInfo>> result = MinoVioApplication.getInstance().getGson().fromJson(response, type);
                if (result.isResponseOk()) {
                    view.UploadImagesSuccess(result.data);
                    VolleyUtil.dismissLoading();
                } else {
                    if (!TextUtils.isEmpty(result.msg)) {
                        view.UploadImagesFailed(result.msg);
                    } else {
                        view.UploadImagesFailed("图片上传失败");
                    }
                    VolleyUtil.dismissLoading();
                }
            }
        });
    }

    @Override
    public void getQuestions(int pageNo, String id) {
        ApiParams params = new ApiParams();
        params.with("pageSize", 15);
        params.with("pageNo", pageNo);
        params.with("id", id);
        VolleyUtil.getWithParams(ApiUrls.QUESTION_LIST, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getQuestionsFailed(error.getMessage());
                } else {
                    view.getQuestionsFailed("还没有整理出用户提问，请稍后");
                }
            }

            @Override
            public void onResponse(String tag, String response) {
                if (view == null) {
                    return;
                }
                // This reply is parsed with a fresh Gson into QuestionsBean, not the BaseResult
                // wrapper, so success is judged directly from its status field.
                QuestionsBean bean = new Gson().fromJson(response, QuestionsBean.class);
                // A status of either "200" or "1" counts as success, but only with non-null data.
                // For example, status "200" with null data falls to the failure branch.
                if (bean != null && bean.data != null && (TextUtils.equals(bean.status, "200") || TextUtils.equals(bean.status, "1"))) {
                    view.getQuestionsSuccess(bean.data.list);
                } else {
                    // The server msg is used whenever the bean exists, even when the status was a
                    // success code and only data was missing.
                    if (bean != null && !TextUtils.isEmpty(bean.msg)) {
                        view.getQuestionsFailed(bean.msg);
                    } else {
                        view.getQuestionsFailed("还没有整理出用户提问，请稍后");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        // Login-status handling runs first, then the view is dropped so that late callbacks do
        // nothing.
        VolleyUtil.handleLoginStatus(activity);
        if (view != null) {
            this.view = null;
        }
    }
}
