package taskdetail;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * Loads one task's details and marks tasks complete. Each request ends in one success or failure
 * call; failures pass the transport text, else the server msg, else "".
 */
public class TaskDetailPresenter implements TaskPresenter {
    private FragmentActivity activity;
    private TaskDetailView view;

    public TaskDetailPresenter(FragmentActivity activity, TaskDetailView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The task id goes into the path, the token into the query.
     */
    public void getTaskDetail(String id) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        HttpUtil.getWithParams(ApiUrls.taskDetailUrl(id), params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.getTaskDetailFailed(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "");
                }
            }

            @Override
            public void onResponse(String url, String json) {
                if (view == null) {
                    return;
                }
                Type type = new TypeToken<BaseResult<TaskDataBean>>() {
                }.getType();
                BaseResult<TaskDataBean> result = MinoVioApplication.getInstance().getGson().fromJson(json, type);
                if (result != null && result.isResponseOk()) {
                    view.getTaskDetailSuccess(result.data);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.getTaskDetailFailed(result.msg);
                } else {
                    view.getTaskDetailFailed("");
                }
            }
        });
    }

    /**
     * Marks the task complete; the id is sent as "ids".
     */
    public void setTaskComplete(String id) {
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.put("ids", id);
        HttpUtil.getWithParams(ApiUrls.taskCompleteUrl, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view != null) {
                    view.setTaskComplateFailed(error != null && !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "");
                }
            }

            @Override
            public void onResponse(String url, String json) {
                if (view == null) {
                    return;
                }
                BaseResultInfo info = MinoVioApplication.getInstance().getGson().fromJson(json, BaseResultInfo.class);
                if (info != null && info.isResponseOk()) {
                    view.setTaskComplateSuccess();
                } else if (info != null && !TextUtils.isEmpty(info.msg)) {
                    view.setTaskComplateFailed(info.msg);
                } else {
                    view.setTaskComplateFailed("");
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
