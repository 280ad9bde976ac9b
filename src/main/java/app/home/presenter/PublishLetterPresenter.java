package app.home.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;
import com.minovio.home.topic.bean.LetterItemBean;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Presenter behind MyLetterView: the user's published and replied letters, and deleting one. Each
 * callback returns early once stop() has cleared view, so late responses are dropped.
 */
public class PublishLetterPresenter implements MyLetterPresenter {
    private FragmentActivity lifecycleOwner;
    private MyLetterView view;

    /**
     * Registers itself on the view at once, so view must be non-null here.
     */
    public PublishLetterPresenter(FragmentActivity lifecycleOwner, MyLetterView view) {
        this.lifecycleOwner = lifecycleOwner;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void stop() {
        if (view != null) {
            HttpUtil.cancelRequests(lifecycleOwner);
            view = null;
        }
    }

    /**
     * The page size is fixed at 15, and pageNo is sent unchanged.
     */
    public void loadPublishedLetters(final int pageNo) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 15);

        HttpUtil.getWithParams(ApiUrls.MY_PUBLISH_LETTERS, params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) view.getMyPublishLettersFailed(error.getMessage());
                else view.getMyPublishLettersFailed("");
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) return;
                Type type = new TypeToken<BaseResult<List<LetterItemBean>>>() {
                }.getType();
                BaseResult<List<LetterItemBean>> data = MinoVioApplication.getInstance().getGson().fromJson(result, type);
                if (data != null && data.isResponseOk()) view.getMyPublishLettersSuccess(data.data);
                else if (data != null && !TextUtils.isEmpty(data.msg)) view.getMyPublishLettersFailed(data.msg);
                else view.getMyPublishLettersFailed("");
            }
        });
    }

    /**
     * Same flow as loadPublishedLetters against MY_REPLY_LETTERS.
     */
    public void loadReplyLetters(final int pageNo) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putInt("pageNo", pageNo);
        params.putInt("pageSize", 15);

        HttpUtil.getWithParams(ApiUrls.MY_REPLY_LETTERS, params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) view.getMyReplyLettersFailed(error.getMessage());
                else view.getMyReplyLettersFailed("");
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) return;
                Type type = new TypeToken<BaseResult<List<LetterItemBean>>>() {
                }.getType();
                BaseResult<List<LetterItemBean>> data = MinoVioApplication.getInstance().getGson().fromJson(result, type);
                if (data != null && data.isResponseOk()) view.getMyReplyLettersSuccess(data.data);
                else if (data != null && !TextUtils.isEmpty(data.msg)) view.getMyReplyLettersFailed(data.msg);
                else view.getMyReplyLettersFailed("");
            }
        });
    }

    /**
     * The delete response only carries a status, so it is parsed as BaseResultInfo.
     */
    public void deleteLetter(String postId) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("postId", postId);
        HttpUtil.getWithParams(ApiUrls.DEL_MY_LETTER, params, lifecycleOwner, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) return;
                if (error != null && !TextUtils.isEmpty(error.getMessage())) view.delMyLetterFailed(error.getMessage());
                else view.delMyLetterFailed("");
            }

            @Override
            public void onResponse(String url, String result) {
                if (view == null) return;
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
                if (info != null && info.isResponseOk()) view.delMyLetterSuccess();
                else if (info != null && !TextUtils.isEmpty(info.msg)) view.delMyLetterFailed(info.msg);
                else view.delMyLetterFailed("");
            }
        });
    }
}
