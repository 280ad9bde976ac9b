/*
 * Fetches one task's details and marks tasks complete, each as an HTTP GET through VolleyUtil that
 * carries the stored token, then reports the outcome to the view. Both requests share the view
 * field, and every callback checks it for null, so replies that arrive after stop() are dropped.
 * Replies are parsed with the application's Gson. A success status hands the result to the view;
 * otherwise the server's msg, or an empty string when there is none, goes to the matching failure
 * method. The constructor registers itself with the view, so the view must accept setPresenter
 * before any request starts.
 */
package com.minovio.health.ui.task;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.MinoVioApplication;
import com.minovio.health.bean.BaseResult;
import com.minovio.health.bean.BaseResultInfo;
import com.minovio.health.bean.TaskDataBean;
import network.ApiUrls;
import com.minovio.health.protocol.VolleyUtil;
import com.minovio.health.protocol.VolleyUtil.ResponseCallback;
import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.utils.CommonUtil;

import java.lang.reflect.Type;

public class TaskDetailPresenterImp implements TaskDetailPresenter {

	private FragmentActivity activity;
	private TasksContract.TaskDetailViews view;

	public TaskDetailPresenterImp(FragmentActivity activity, TasksContract.TaskDetailViews view) {
		this.activity = activity;
		this.view = view;
		// Registers this presenter with the view as it is built, so the view can call
		// getTaskDetail or completeTask at once with no separate setup call.
		view.setPresenter(this);
	}

	public void getTaskDetail(String id) {
//单条任务详情
		ApiParams apiParams = new ApiParams();
		apiParams.with("token", CommonUtil.getToken());
		VolleyUtil.getWithParams(ApiUrls.taskDetailUrl(id),
				apiParams, activity, new ResponseCallback() {

					@Override
					public void onErrorResponse(String JSONInterfacePath,
												VolleyError error) {
						// stop() clears view, so an error that lands after the screen is torn down
						// is ignored rather than sent to a dead view.
						if (view == null) return;
						// A null error, or one with no message, still reports failure, but with an
						// empty string, so the view must handle a blank message.
						if(error != null&&!TextUtils.isEmpty(error.getMessage())){
							view.getTaskDetailFailed(error.getMessage());
						}else {
							view.getTaskDetailFailed("");
						}
					}

					@Override
					public void onResponse(String JSONInterfacePath, String result_json) {
						if (view != null) {
							TaskDataBean taskDetail = null;
							// The anonymous TypeToken subclass keeps the generic argument at
							// runtime, so Gson fills data as a TaskDataBean instead of a generic
							// map.
							Type type = new TypeToken<BaseResult<TaskDataBean>>() {
							}.getType();
							BaseResult<TaskDataBean> result = MinoVioApplication.getInstance().getGson()
									.fromJson(result_json, type);

							// Three outcomes: an OK status passes data on as it is; otherwise a
							// non-empty server msg is shown; otherwise, including a body Gson
							// turns into null, the failure gets an empty string.
							if (result != null && result.isResponseOk() ) {
								taskDetail = result.data;
								view.getTaskDetailSuccess(taskDetail);
							}else if(result != null && !TextUtils.isEmpty(result.msg)){
								view.getTaskDetailFailed(result.msg);
							}else{
								view.getTaskDetailFailed("");
							}

						}
					}
				});
	}

	public void completeTask(String id) {
			//执行任务
			ApiParams apiParams = new ApiParams();
			apiParams.with("token", CommonUtil.getToken());
			// The single id goes in the "ids" parameter to the fixed completion URL, unlike the
			// detail request, which builds the id into the URL itself.
			apiParams.with("ids", id);
			VolleyUtil.getWithParams(ApiUrls.taskCompleteUrl, apiParams,
					activity, new ResponseCallback() {

						@Override
						public void onResponse(String JSONInterfacePath,
											   String result_json) {
							if (view != null) {
								// Parsed as BaseResultInfo because only the status and msg of this
								// reply are read; there is no data payload to type.
								BaseResultInfo baseResultInfo = MinoVioApplication.getInstance().getGson().fromJson(result_json, BaseResultInfo.class);
								if (baseResultInfo != null && baseResultInfo.isResponseOk()) { 
									view.setTaskComplateSuccess();
								}else if(baseResultInfo != null && !TextUtils.isEmpty(baseResultInfo.msg)){
									view.setTaskComplateFailed(baseResultInfo.msg);
								}else{
									view.setTaskComplateFailed("");
								}
							}
						}

						@Override
						public void onErrorResponse(String JSONInterfacePath,
													VolleyError error) {
							if (view == null) return;
							if(error != null&&!TextUtils.isEmpty(error.getMessage())){
								view.setTaskComplateFailed(error.getMessage());
							}else {
								view.setTaskComplateFailed("");
							}
						}
					});
	}

	@Override
	public void stop() {
		// Acts only while a view is attached: it passes the activity to handleLoginStatus and then
		// clears view, so any callback still in flight returns without touching the UI.
		if(view != null){
			VolleyUtil.handleLoginStatus(activity);
			view=null;
		}
	}
}
