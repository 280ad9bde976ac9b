/*
 * Sends share-related requests through HttpUtil, bound to a FragmentActivity, and reports the
 * save-share outcome to a ShareView. Building the presenter registers it with its view.
 * submitRecord and saveShare issue GET requests with parameters and sendInteraction issues a POST.
 * Only saveShare turns its reply into view callbacks.
 */
package share.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.utils.CommonUtil;

import network.RequestError;

import network.ApiUrls;
import network.HttpUtil;

import app.request.RequestParams;

public class SharePresenterImpl implements SharePresenter{
    FragmentActivity fragment;
    ShareView view;

    public SharePresenterImpl(FragmentActivity fragment,ShareView view){
        this.fragment=fragment;
        this.view=view;
        view.setPresenter(this);
    }

    public void submitRecord(String recordId) {
        // The token here comes from CommonUtil, while sendInteraction takes it from its caller;
        // the module value is fixed.
        RequestParams params = new RequestParams();
        params.putString("token", CommonUtil.getToken());
        params.putString("recordId",recordId);
        params.putString("module", "quickInterrogation");
        HttpUtil.getWithParams(ApiUrls.QUICK_INTERROGATION_RECORD, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {

            }

            @Override
            public void onErrorResponse(String url, RequestError error) {

            }
        });
    }

    /**
     * The caller builds the whole parameter set; this method adds nothing to it.
     */
    public void saveShare(RequestParams params) {
        HttpUtil.getWithParams(ApiUrls.SAVE_SHARE, params, fragment, new HttpUtil.ResultCallback() {
            @Override
            public void onResponse(String url, String response) {
                // Parsed with the application's shared Gson. A reply counts as success only when
                // it parses to a non-null result whose isResponseOk holds.
                BaseResultInfo result = MinoVioApplication.getInstance().getGson().fromJson(response, BaseResultInfo.class);
                if (result != null && result.isResponseOk()) {
                    // 保存成功
                    view.ShareSuccess(result.msg);
                } else {
                    // 保存失败
                    if (result != null && !TextUtils.isEmpty(result.msg)) {
                        // The server's message is preferred; the fixed text is used when the reply
                        // failed to parse or carried no message.
                        view.ShareFailed(result.msg);
                    } else {
                        view.ShareFailed("保存失败");
                    }
                }
            }

            @Override
            public void onErrorResponse(String url, RequestError error) {
                // 请求错误
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    // The same fallback applies here: the request error's message if it has one,
                    // otherwise the fixed failure text.
                    view.ShareFailed(error.getMessage());
                } else {
                    view.ShareFailed("保存失败");
                }
            }
        });
    }

    /**
     * 专家互动接口调用
     * @param token token
     * @param recordId 记录id
     */
    public void sendInteraction(String token,String recordId,int theWay,String title,String presenter){
        RequestParams params = new RequestParams();
        params.putString("token", token);
        params.putString("recordId", recordId);
        params.putInt("theWay", theWay);
        params.putString("title",title);
        params.putString("module","zhuanJiaInteract");
        if(!TextUtils.isEmpty(presenter)) {
            // presenter is sent only when non-empty, so the server never receives a blank value.
            params.putString("presenter", presenter);
        }
        // Unlike the other two requests, this one is sent as a POST.
        HttpUtil.post(ApiUrls.EXPERT_INTERACT, params, fragment,
                new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(String url, String response) {

                    }

                    @Override
                    public void onErrorResponse(String url, RequestError error) {


                    }
                });
    }

    @Override
    public void stop() {

    }
}
