package login;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.velraria.bean.AbstructJson;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * Loads an about page (its HTML is the reply's data) by its number. Failures pass the transport
 * text, else the server msg, else "获取失败".
 */
public class AboutPresenter implements IAboutPresenter {
    private FragmentActivity activity;
    private AboutView view;

    public AboutPresenter(FragmentActivity activity, AboutView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    public void getHtml(String aboutId) {
        HttpUtil.getWithParams(ApiUrls.contentUrl(aboutId), new RequestParams(), activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.getHtmlFailed(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "获取失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                AbstructJson data = null;
                try {
                    data = MinoVioApplication.getInstance().getGson().fromJson(response, AbstructJson.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data != null && TextUtils.equals(data.getStatus(), "200") && !TextUtils.isEmpty(data.getData())) {
                    view.getHtmlSuccess(data.getData());
                } else if (data != null && !TextUtils.isEmpty(data.getMsg())) {
                    view.getHtmlFailed(data.getMsg());
                } else {
                    view.getHtmlFailed("获取失败");
                }
            }
        });
    }

    @Override
    public void stop() {
        HttpUtil.cancelRequests(activity);
        view = null;
    }
}
