/*
 * Sends two member requests, a GET for a list keyed by token and motherId and a POST of feedback
 * text, and reports each reply to the MarcksView as a success or failure call. Replies are parsed
 * with the application's shared Gson. A blank body, a non-OK result or a transport error becomes a
 * failure call carrying the server msg, the error's message, or a fallback. The constructor
 * registers this presenter with the view, and stop clears the view so replies that arrive later
 * are dropped.
 */
package app.member.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.MarcksResult;
import network.RequestError;
import network.ApiUrls;
import network.HttpUtil;
import app.request.RequestParams;

public class MarcksPresenter2 implements MarcksPresenter {

    private FragmentActivity fragment;
    /**
     * Only stop clears this field; each callback checks it first, so a reply that arrives after
     * stop does nothing.
     */
    private MarcksView view;

    public MarcksPresenter2(FragmentActivity fragment,MarcksView view){
        this.fragment = fragment;
        this.view = view;
        // The view gets this presenter at construction, so a null view fails here rather than
        // later.
        view.setPresenter(this);
    }


    /**
     * On success only the nested data of MarcksResult reaches the view; every failure path here
     * passes either a server or error message or an empty string, never a built-in text.
     */
    public void getMyMarcksList(String token, String motherId) {
        RequestParams params = new RequestParams();
        params.putString("token",token);
        params.putString("motherId", motherId);

        HttpUtil.getWithParams(ApiUrls.MY_MARCKS_LIST, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (TextUtils.isEmpty(response)) {
                    view.getMyMarcksListFailed("");
                    return;
                }
                // Blank bodies were handled above, so Gson yields null here only for a literal
                // JSON null, which falls to the empty-message failure below.
                MarcksResult data = MinoVioApplication.getInstance().getGson().fromJson(response, MarcksResult.class);
                if (data != null && data.isResponseOk()) {
                    view.getMyMarcksListSuccess(data.data);
                }
                else {
                    if (data != null && !TextUtils.isEmpty(data.msg)) {
                        view.getMyMarcksListFailed(data.msg);
                    } else {
                        view.getMyMarcksListFailed("");
                    }
                }
            }


            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if(view == null) return;
                if(error != null && !TextUtils.isEmpty(error.getMessage())){
                    view.getMyMarcksListFailed(error.getMessage());
                }else {
                    view.getMyMarcksListFailed("");
                }
            }
        });
    }

    public void marcksFeedBack(String token, String content, String vipNo){
        RequestParams params = new RequestParams();
        params.putString("token", token);
        params.putString("content", content);
        params.putString("vipNo", vipNo);
        // The type parameter is always the string "1"; callers cannot change it.
        params.putString("type","1");

        HttpUtil.post(ApiUrls.MARCKS_FEEDBACK, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String tag, String response) {
                if (view == null) return;
                if (TextUtils.isEmpty(response)) {
                    view.marcksFeedBackFailed("");
                    return;
                }
                BaseResultInfo data = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (data != null && data.isResponseOk()) {
                    view.marcksFeedBackSuccess();
                }else {
                    if (data != null && !TextUtils.isEmpty(data.msg)) {
                        view.marcksFeedBackFailed(data.msg);
                    } else {
                        // Unlike the blank-body and transport-error paths, which pass an empty
                        // string, a non-OK result without a msg gets this fixed message.
                        view.marcksFeedBackFailed("提交失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(String tag, RequestError error) {
                if(view == null) return;
                if(error != null && !TextUtils.isEmpty(error.getMessage())){
                    view.marcksFeedBackFailed(error.getMessage());
                }else {
                    view.marcksFeedBackFailed("");
                }
            }
        });
    }

    @Override
    public void stop() {
        // The HTTP call is not cancelled; it still completes, but both callbacks return at their
        // first line once view is null.
        if(view != null){
            view = null;
        }
    }

}
