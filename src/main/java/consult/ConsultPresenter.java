package consult;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.ConsultResult;
import com.minovio.health.ui.qudaoconsult.QDConsultConstract;
import com.minovio.health.ui.qudaoconsult.QDConsultPresenter;

import org.json.JSONObject;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * Loads the consult services (the screen passes token, isService, pageSize, pageNo) and creates
 * the chat room of one service (token, id). Failures pass the transport text, else the server
 * msg, else a fixed text.
 */
public class ConsultPresenter implements QDConsultPresenter {
    private FragmentActivity activity;
    private QDConsultConstract.QDConsultView view;

    public ConsultPresenter(FragmentActivity activity, QDConsultConstract.QDConsultView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    public void loadList(RequestParams params) {
        HttpUtil.getWithParams(ApiUrls.servicesListUrl, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.getListFailed(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "获取列表失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                ConsultResult result = null;
                try {
                    result = MinoVioApplication.getInstance().getGson().fromJson(response, ConsultResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result != null && result.isResponseOk()) {
                    view.getListSuccess(result.data != null ? result.data.list : null);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.getListFailed(result.msg);
                } else {
                    view.getListFailed("获取列表失败");
                }
            }
        });
    }

    /**
     * The reply's data carries the new roomId and the name of the chat.
     */
    public void createRoom(RequestParams params) {
        HttpUtil.getWithParams(ApiUrls.CHAT_ROOM, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.DcreateRoomFailed(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "创建聊天室失败");
                }
            }

            @Override
            public void onResponse(String url, String response) {
                if (view == null) {
                    return;
                }
                String msg = "创建聊天室失败";
                try {
                    JSONObject json = new JSONObject(response);
                    JSONObject data = json.optJSONObject("data");
                    String status = json.optString("status");
                    if (("200".equals(status) || "1".equals(status)) && data != null
                            && !TextUtils.isEmpty(data.optString("roomId"))) {
                        view.DcreateRoomSuccess(data.optString("roomId"), data.optString("name"));
                        return;
                    }
                    if (!TextUtils.isEmpty(json.optString("msg"))) {
                        msg = json.optString("msg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.DcreateRoomFailed(msg);
            }
        });
    }

    @Override
    public void stop() {
        HttpUtil.cancelRequests(activity);
        view = null;
    }
}
