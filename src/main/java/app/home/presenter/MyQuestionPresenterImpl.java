package app.home.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.home.topic.bean.MineQuestionListBean;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Presenter behind MyQuestionView. Each callback returns early once stop() has cleared view, so
 * late responses are dropped.
 */
public class MyQuestionPresenterImpl implements MyQuestionPresenter{
    private FragmentActivity lifecycleOwner;
    private MyQuestionView view;

    /**
     * Registers itself on the view at once, so view must be non-null here.
     */
    public MyQuestionPresenterImpl(FragmentActivity lifecycleOwner, MyQuestionView view) {
        this.lifecycleOwner = lifecycleOwner;
        this.view = view;
        view.setPresenter(this);
    }
    @Override
    public void stop() {
        if(view != null) {
            HttpUtil.cancelRequests(lifecycleOwner);
            view = null;
        }
    }

    /**
     * Deletes by question id with a GET request. When no error or server message is available, the
     * view gets an empty string rather than null.
     */
    public void deleteQuestion(String id){
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("questionId", id);
        HttpUtil.getWithParams(ApiUrls.DELETE_QUESTION, params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) return;
                if(error != null && !TextUtils.isEmpty(error.getMessage())) view.delMyQuestionFailed(error.getMessage());
                else view.delMyQuestionFailed("");
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) return;
                BaseResultInfo bellResultInfo = MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
                if (bellResultInfo != null && bellResultInfo.isResponseOk())
                    view.delMyQuestionSuccess();
                else if (bellResultInfo != null && !TextUtils.isEmpty(bellResultInfo.msg))
                    view.delMyQuestionFailed(bellResultInfo.msg);
                else view.delMyQuestionFailed("");
            }
        });
    }

    /**
     * The page size is fixed at 15, and pageNo is sent unchanged. On success data.data goes to the
     * view without a null check, so the view must accept a null list.
     */
    public void loadMineQuestions(final int pageNo) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 15);

        HttpUtil.getWithParams(ApiUrls.MINE_QUESTION_LIST, params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) return;
                if(error != null && !TextUtils.isEmpty(error.getMessage())) view.getMineQuestionListFailed(error.getMessage());
                else view.getMineQuestionListFailed("");
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) return;
                // The anonymous TypeToken subclass keeps the generic list type for Gson. fromJson
                // gives null on an empty body, which takes the failure branch.
                Type type2 = new TypeToken<BaseResult<List<MineQuestionListBean>>>() {
                }.getType();
                BaseResult<List<MineQuestionListBean>> data = MinoVioApplication.getInstance().getGson().fromJson(result, type2);
                if (data != null && data.isResponseOk()) {
                    view.getMineQuestionListSuccess(data.data);
                } else {
                    if (data != null && !TextUtils.isEmpty(data.msg))
                        view.getMineQuestionListFailed(data.msg);
                    else view.getMineQuestionListFailed("");
                }
            }
        });
    }

    /**
     * Same flow as loadMineQuestions against MINE_ANSWER_LIST. Answers also parse into
     * MineQuestionListBean, with the same page size of 15.
     */
    public void loadMineAnswers(final int pageNo) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 15);

        HttpUtil.getWithParams(ApiUrls.MINE_ANSWER_LIST, params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) return;
                if(error != null && !TextUtils.isEmpty(error.getMessage())) view.getMineAnswerListFailed(error.getMessage());
                else view.getMineAnswerListFailed("");
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) return;
                Type type2 = new TypeToken<BaseResult<List<MineQuestionListBean>>>() {
                }.getType();
                BaseResult<List<MineQuestionListBean>> data = MinoVioApplication.getInstance().getGson().fromJson(result, type2);
                if (data != null && data.isResponseOk()) {
                    view.getMineAnswerListSuccess(data.data);
                } else {
                    if (data != null && !TextUtils.isEmpty(data.msg))
                        view.getMineAnswerListFailed(data.msg);
                    else view.getMineAnswerListFailed("");
                }

            }
        });
    }
}
