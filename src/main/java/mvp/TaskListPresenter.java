package mvp;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.List;

import app.request.RequestParams;
import network.ApiUrls;
import network.HttpUtil;
import network.RequestError;

/**
 * Loads the task list of one week (page 1 only). Without a token nothing is sent. Failures pass
 * the transport text, else the server msg, else "".
 */
public class TaskListPresenter implements BasePresenter {
    private FragmentActivity activity;
    private TaskListView view;

    public TaskListPresenter(FragmentActivity activity, TaskListView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    public void loadTaskList(int week) {
        if (CommonUtil.getToken() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("token", CommonUtil.getToken());
        params.putValue("week", week);
        params.putValue("pageNo", 1);
        HttpUtil.getWithParams(ApiUrls.taskListUrl, params, activity, new HttpUtil.ResultCallback() {
            @Override
            public void onErrorResponse(String url, RequestError error) {
                if (view == null) {
                    return;
                }
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    view.getTaskListFailed(error.getMessage());
                } else {
                    view.getTaskListFailed("");
                }
            }

            @Override
            public void onResponse(String url, String json) {
                if (view == null) {
                    return;
                }
                Type type = new TypeToken<BaseResult<List<TaskDataBean>>>() {
                }.getType();
                BaseResult<List<TaskDataBean>> result = MinoVioApplication.getInstance().getGson().fromJson(json, type);
                if (result != null && result.isResponseOk()) {
                    view.getTaskListSuccess(result.data);
                } else if (result != null && !TextUtils.isEmpty(result.msg)) {
                    view.getTaskListFailed(result.msg);
                } else {
                    view.getTaskListFailed("");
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
