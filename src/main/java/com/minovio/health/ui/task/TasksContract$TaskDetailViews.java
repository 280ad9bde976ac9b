package com.minovio.health.ui.task;

import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.ui.basemvp.BaseView;

/**
 * Callbacks for a task detail screen. Failure messages may be empty strings.
 */
public interface TasksContract$TaskDetailViews extends BaseView<TaskDetailPresenter> {

	void setTaskComplateSuccess();

	void setTaskComplateFailed(String msg);

	void getTaskDetailSuccess(TaskDataBean bean);

	void getTaskDetailFailed(String msg);

}
