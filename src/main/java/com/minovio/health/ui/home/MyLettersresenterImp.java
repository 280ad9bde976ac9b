/*
 * Loads the user's published letters and replied letters, and deletes a letter by its postId, by
 * sending token-bearing GET requests through VolleyUtil and passing each outcome to the
 * MyLettersView given at construction. Each callback first checks that view is still set, then
 * parses the body with the application's shared Gson and calls the view's matching success or
 * failed method. Failure text comes from the Volley error or the server's msg, falling back to an
 * empty string when neither has one. stop() runs VolleyUtil.handleLoginStatus and then clears
 * view, so responses that arrive later are dropped instead of reaching a detached screen.
 */
package com.minovio.health.ui.home;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.home.presenter.MyLetterPresenter;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;
import com.minovio.home.topic.bean.LetterItemBean;

import java.lang.reflect.Type;
import java.util.List;

public class MyLettersresenterImp implements MyLetterPresenter {
    /**
     * Set to null by stop(); every callback in this class tests it before doing anything, so a
     * late response after stop() has no effect.
     */
    private HomeContract.MyLettersView view;
    /**
     * Passed to VolleyUtil with every request and to handleLoginStatus in stop().
     */
    private FragmentActivity activity;

    public MyLettersresenterImp(FragmentActivity activity, HomeContract.MyLettersView view) {
        this.activity = activity;
        this.view = view;
        // The presenter registers itself with the view while being constructed, so the view has it
        // as soon as this object exists.
        view.setPresenter(this);
    }

    /**
     * Requests one page of the user's published letters; pageNo is sent as given and the page size
     * is fixed at 15 items.
     */
    public void getMyPublishLetters(int pageNo) {

        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("pageNo", pageNo);
        params.with("pageSize", 15);

        VolleyUtil.getWithParams(ApiUrls.MY_PUBLISH_LETTERS, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError result) {
                if (view != null) {
                    // Prefers the Volley error's own message; a null error or an empty message is
                    // reported as an empty string.
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        view.getMyPublishLettersFailed(result.getMessage());
                    } else {
                        view.getMyPublishLettersFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String tag, String result) {

                if (view != null) {
                    // The anonymous TypeToken subclass keeps the generic List<LetterItemBean>
                    // type, which a plain class literal would erase, so Gson builds LetterItemBean
                    // objects rather than maps.
                    Type resultType = new TypeToken<BaseResult<List<LetterItemBean>>>() {
                    }.getType();
                    BaseResult<List<LetterItemBean>> bankresult = MinoVioApplication.getInstance().getGson().fromJson(result, resultType);
                    // Success needs a parsed body whose isResponseOk() holds; otherwise a
                    // non-empty server msg is passed on, and a null result, which Gson returns for
                    // an empty body, ends as an empty message.
                    if (bankresult != null && bankresult.isResponseOk()) {
                        view.getMyPublishLettersSuccess(bankresult.data);
                    } else if (bankresult != null && !TextUtils.isEmpty(bankresult.msg)) {
                        view.getMyPublishLettersFailed(bankresult.msg);
                    } else {
                        view.getMyPublishLettersFailed("");
                    }
                }
            }
        });
    }

    /**
     * Same request and result handling as getMyPublishLetters, but against MY_REPLY_LETTERS and
     * the reply-specific view methods.
     */
    public void getMyReplyLetters(int pageNo) {

        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("pageNo", pageNo);
        params.with("pageSize", 15);

        VolleyUtil.getWithParams(ApiUrls.MY_REPLY_LETTERS, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError result) {
                if (view != null) {
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        view.getMyReplyLettersFailed(result.getMessage());
                    } else {
                        view.getMyReplyLettersFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String tag, String result) {

                if (view != null) {
                    Type resultType = new TypeToken<BaseResult<List<LetterItemBean>>>() {
                    }.getType();
                    BaseResult<List<LetterItemBean>> bankresult = MinoVioApplication.getInstance().getGson().fromJson(result, resultType);
                    if (bankresult != null && bankresult.isResponseOk()) {
                        view.getMyReplyLettersSuccess(bankresult.data);
                    } else if (bankresult != null && !TextUtils.isEmpty(bankresult.msg)) {
                        view.getMyReplyLettersFailed(bankresult.msg);
                    } else {
                        view.getMyReplyLettersFailed("");
                    }
                }
            }
        });

    }

    /**
     * Deletes a single letter; the response carries only status and msg, so it is parsed as
     * BaseResultInfo and success sends the view no data.
     */
    public void delMyLetter(String postId) {
        ApiParams params = new ApiParams();
        params.with("token", CommonUtil.getToken());
        params.with("postId", postId);
        VolleyUtil.getWithParams(ApiUrls.DEL_MY_LETTER, params, activity, new VolleyUtil.ResponseCallback() {
            @Override
            public void onErrorResponse(String tag, VolleyError result) {
                if (view != null) {
                    if (result != null && !TextUtils.isEmpty(result.getMessage())) {
                        view.delMyLetterFailed(result.getMessage());
                    } else {
                        view.delMyLetterFailed("");
                    }
                }
            }

            @Override
            public void onResponse(String tag, String result) {

                if (view != null) {
                    BaseResultInfo bankresult = MinoVioApplication.getInstance().getGson().fromJson(result, BaseResultInfo.class);
                    if (bankresult != null && bankresult.isResponseOk()) {
                        view.delMyLetterSuccess();
                    } else if (bankresult != null && !TextUtils.isEmpty(bankresult.msg)) {
                        view.delMyLetterFailed(bankresult.msg);
                    } else {
                        view.delMyLetterFailed("");
                    }
                }
            }
        });
    }

    @Override
    public void stop() {
        if (view != null) {
            // handleLoginStatus runs at most once per presenter, since a second stop() finds view
            // already null and skips the block.
            VolleyUtil.handleLoginStatus(activity);
            view = null;
        }
    }
}
