/*
 * Drives a question screen: it uploads images behind a progress dialog, submits a question with
 * attachment ids and gender-neutral form fields, and pages through earlier questions, reporting
 * each result to a QuestionView. commitQuestion takes attachment ids as plain strings, and this
 * class does not link them to the uploadImages results itself. All requests are registered with
 * the activity, so stop can cancel them and clear view. Failures pass on the network or server
 * message when it is non-empty, otherwise a fixed default text.
 */
package app.telberex.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.ImageResultInfo;
import com.minovio.health.bean.QuestionsBean;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class QuestionPresenterImpl implements QuestionPresenter {
    private FragmentActivity fragment;
    private QuestionView view;

    /**
     * view.setPresenter is called immediately, so a null view here fails at construction.
     */
    public QuestionPresenterImpl(FragmentActivity fragment, QuestionView view) {
        this.fragment = fragment;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void commitQuestion(String token, String subject, String gestationalAge, String zhuanjiaInteractId, List<String> images) {// 提交问题
        // A null or empty images list simply leaves out every attachment field; the other four
        // fields are always put.
        RequestParams params = new RequestParams();
        params.put("gestationalAge", gestationalAge);
        if (images != null && images.size() > 0) {
            for (int i = 0; i < images.size(); i++) {
                // Indexed keys: two ids ["a", "b"] become images[0].attId=a and images[1].attId=b.
                params.put("images[" + i + "].attId", images.get(i));
            }
        }
        params.put("subject", subject);
        params.put("zhuanjiaInteractId", zhuanjiaInteractId);
        params.put("token", token);

        HttpUtil.post(ApiUrls.COMMIT_QUESTION, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.CommitFailed(error.getMessage());
                } else {
                    view.CommitFailed("提交失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                // This check matters because result is dereferenced below without a null test, and
                // Gson returns null for an empty or "null" body.
                if (TextUtils.isEmpty(response) || TextUtils.equals("null", response)) {
                    view.CommitFailed("提交失败");
                    return;
                }
                // The raw BaseResult type is enough here, since only the status check and msg are
                // read.
                BaseResult result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResult.class);
                if (result.isResponseOk()
                        ) {
                    view.CommitSuccess();
                } else {
                    if (!TextUtils.isEmpty(result.msg)) {
                        view.CommitFailed(result.msg);
                    } else
                        view.CommitFailed("提交失败");
                }

            }
        });
    }

    @Override
    public void uploadImages(ArrayList<File> images, ArrayList<String> fileWrapperNames) {// 提交图片
        // Progress is shown before the request starts, and every branch of the callback below ends
        // with HttpUtil.dismissDialog to pair with it.
        com.minovio.health.utils.DialogUtil.showProgress(fragment, "", "正在上传图片，请稍候哒!", this);

        HttpUtil.uploadImages(images, fileWrapperNames, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.UploadImagesFailed(error.getMessage());
                } else {
                    view.UploadImagesFailed("图片上传失败");
                }
                HttpUtil.dismissDialog();
            }

            @Override
            public void onResponse(String url, String json) {
                if (TextUtils.isEmpty(json) || TextUtils.equals("null", json)) {
                    view.UploadImagesFailed("图片上传失败");
                    HttpUtil.dismissDialog();
                    return;
                }
                // The TypeToken keeps List<ImageResultInfo> as the element type, so data is
                // deserialized as a typed list rather than generic maps.
                Type type = new TypeToken<BaseResult<List<ImageResultInfo>>>() {
                }.getType();
                BaseResult<List<ImageResultInfo>> image = MinoVioApplication.getInstance().getGson().fromJson(json, type);
                if (image.isResponseOk()
                        ) {
                    view.UploadImagesSuccess(image.data);
                    HttpUtil.dismissDialog();
                } else {
                    if (!TextUtils.isEmpty(image.msg)) {
                        view.UploadImagesFailed(image.msg);
                    } else
                        view.UploadImagesFailed("图片上传失败");
                    HttpUtil.dismissDialog();
                }
            }
        });
    }

    @Override
    public void loadQuestions(int pageNo, String id) {// 加载用户历史提问
        RequestParams params = new RequestParams();
        // Page size is fixed at 15, and pageNo is passed through unchanged, so the caller keeps
        // the paging state.
        params.putInt("pageSize", 15);
        params.putInt("pageNo", pageNo);
        params.put("id", id);

        HttpUtil.get(ApiUrls.QUESTION_LIST, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                        view.getQuestionsFailed(error.getMessage());
                    } else {
                        view.getQuestionsFailed("还没有整理出用户提问，请稍后");
                    }
                }
            }

            @Override
            public void onResponse(String url, String response) {

                if (view != null) {
                    // Parsed with a fresh Gson instead of the shared one. Success is decided
                    // directly by status "200" or "1" plus non-null data, not by isResponseOk. For
                    // example, status "1" with data present succeeds, while status "200" with null
                    // data falls to msg or the default.
                    QuestionsBean parseObject = new Gson().fromJson(response, QuestionsBean.class);
                    if (parseObject != null && parseObject.data != null && (TextUtils.equals(parseObject.status, "200") ||
                            TextUtils.equals(parseObject.status, "1"))) {
                        // Only data.list reaches the view.
                        view.getQuestionsSuccess(parseObject.data.list);
                    } else if (parseObject != null && !TextUtils.isEmpty(parseObject.msg)) {
                        view.getQuestionsFailed(parseObject.msg);
                    } else {
                        view.getQuestionsFailed("还没有整理出用户提问，请稍后");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {// 网络请求取消
        // Cancels the activity's requests, then clears view; the loadQuestions callbacks test view
        // before using it.
        HttpUtil.cancelRequests(fragment);
        if (view != null) {
            view = null;
        }
    }


}
