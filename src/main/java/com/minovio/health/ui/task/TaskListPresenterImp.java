/*
 * Loads the first page of tasks for a given week value and passes either the parsed list or a
 * failure message to the view. It follows the same pattern as the detail presenter: the
 * constructor registers with the view, each callback checks the view for null so results after
 * stop() are dropped, and a non-OK reply falls back from the server msg to an empty string.
 */
package com.minovio.health.ui.task;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.TaskDataBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.VolleyUtil.ResponseCallback;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;
import java.util.List;

public class TaskListPresenterImp implements TaskListPresenter {
	private FragmentActivity activity;
	private TasksContract.TaskListViews view;

	public TaskListPresenterImp(FragmentActivity activity,
								TasksContract.TaskListViews view) {
		this.activity = activity;
		this.view = view;
		view.setPresenter(this);
	}

	public void getTaskList(int type) {
		// With no token, no request is sent and the view receives no callback at all, so a screen
		// waiting on a result stays in its current state.
		if (CommonUtil.getToken() == null) {
			return;
		}
		//任务列表
		ApiParams apiParams = new ApiParams();
		apiParams.with("token", CommonUtil.getToken());
		// The int argument is sent as "week", and pageNo is fixed at 1, so this method only ever
		// asks for the first page.
		apiParams.with("week", type);
		apiParams.with("pageNo", 1);
		VolleyUtil.getWithParams(ApiUrls.taskListUrl,
				apiParams, activity, new ResponseCallback() {
					@Override
					public void onResponse(String JSONInterfacePath,
										   String result_json) {
						if (view != null) {
							List<TaskDataBean> taskDataList = null;
							// The TypeToken keeps the List<TaskDataBean> element type, so Gson
							// builds TaskDataBean items instead of maps.
							Type type = new TypeToken<BaseResult<List<TaskDataBean>>>() {
							}.getType();
							BaseResult<List<TaskDataBean>> result = MinoVioApplication.getInstance().getGson().fromJson(result_json, type);

							// An OK status passes data on unchecked, so the view may receive null
							// if the reply has no data field.
							if (result != null && result.isResponseOk()) {
								taskDataList = result.data;
								view.getTaskListSuccess(taskDataList);
							}else if(result != null && !TextUtils.isEmpty(result.msg)){
								view.getTaskListFailed(result.msg);
							}else{
								view.getTaskListFailed("");
							}

						}
					}

					@Override
					public void onErrorResponse(String JSONInterfacePath,
												VolleyError error) {
						if (view == null) {
							return;
						}
						if(error != null&&!TextUtils.isEmpty(error.getMessage())){
							view.getTaskListFailed(error.getMessage());
						}else {
							view.getTaskListFailed("");
						}
					}
				});
	}

	@Override
	public void stop() {
		// Runs once per attached view: after it, view is null and both callbacks become no-ops.
		if(view != null){
			VolleyUtil.handleLoginStatus(activity);
			view=null;
		}
	}
}
