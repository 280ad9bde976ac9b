/*
 * Submits a review and loads the review list over HTTP, reporting each outcome to a ReviewView.
 * Both calls send a Bundle carrying the dialog flag and parse the body with the application's
 * shared Gson into a BaseResult wrapper. They then choose, in order, between success, the server's
 * msg and a fixed fallback text. stop() asks HttpUtil to cancel requests made with the activity
 * and clears the view, but only while the view is still set.
 */
package app.community;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.R;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.CommanderBean;
import com.minovio.health.bean.gResult.ListDataBean;

import network.ApiUrls;
import network.HttpUtil;

import network.RequestError;

import app.request.RequestParams;

import java.lang.reflect.Type;

public class ReviewPresenterImpl implements ReviewPresenter{

    /**
     * Set to null by stop(). The response callbacks check it before use.
     */
    private ReviewView view;
    /**
     * Supplies the dialog-flag resource key and is the key handed to HttpUtil for requests and for
     * cancellation.
     */
    private FragmentActivity context;

    /**
     * Registers this presenter with the view at construction, so the view can reach it
     * immediately.
     */
    public ReviewPresenterImpl(FragmentActivity context, ReviewView view){
        this.view=view;
        this.context=context;
        view.setPresenter(this);
    }

    public void commitReview(RequestParams params, final boolean isShowDialog){
        // The flag is stored under the isShowDialog string resource and passed to HttpUtil as its
        // last argument.
        Bundle bundle=new Bundle();
        bundle.putBoolean(context.getResources().getString(R.string.isShowDialog), isShowDialog);
        HttpUtil.getWithParams(ApiUrls.COMMIT_REVIEW_URL, params, context,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        // Uses the error's own message when present. Otherwise it shows the fixed
                        // review-failed text.
                        if (error != null
                                && !TextUtils.isEmpty(error.getMessage())) {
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
                        Type type = new TypeToken<BaseResult<String>>() {
                        }.getType();
                        BaseResult<String> backInfo = MinoVioApplication
                                .getInstance().getGson().fromJson(response, type);
                        // A server success needs no payload. A failure shows the server's msg when
                        // it is non-blank, and otherwise the same review-failed text.
                        if (backInfo != null && backInfo.isResponseOk()) {
                            view.commitReviewSuccess();
                            return;
                        }

                        if (backInfo != null&&!TextUtils.isEmpty(backInfo.msg)) {
                            view.commitReviewFail(backInfo.msg);
                            return;
                        }
                        view.commitReviewFail("审核失败");
                    }
                }, bundle);
    }


    public void loadReviewList(RequestParams params, final boolean isShowDialog){
        Bundle bundle=new Bundle();
        bundle.putBoolean(context.getResources().getString(R.string.isShowDialog), isShowDialog);

        HttpUtil.getWithParams(ApiUrls.REVIEW_LIST_URL, params,  context,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onErrorResponse(String url, RequestError error) {
                        if (error != null
                                && !TextUtils.isEmpty(error.getMessage())) {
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
                        // Parses into a list wrapper whose list field is what the view receives.
                        Type type = new TypeToken<BaseResult<ListDataBean<CommanderBean>>>() {
                        }.getType();
                        BaseResult<ListDataBean<CommanderBean>> backInfo = MinoVioApplication
                                .getInstance().getGson().fromJson(response, type);
                        // data must be non-null because its list is read next. For example, an ok
                        // response with no data falls through to the msg branch or the no-data
                        // branch.
                        if (backInfo != null && backInfo.isResponseOk() && backInfo.data != null) {
                            view.getReviewListSuccess(backInfo.data.list);
                            return;
                        }

                        if (backInfo != null&&!TextUtils.isEmpty(backInfo.msg)) {
                            view.getReviewListFail(backInfo.msg);
                            return;
                        }
                        view.getReviewListFail("暂无数据");
                    }
                }, bundle);
    }


    @Override
    public void stop() {
        // Because of this check, a second stop() does nothing, since the view is already null.
        if(view!=null){
            HttpUtil.cancelRequests(context);
            view=null;
        }
    }
}
