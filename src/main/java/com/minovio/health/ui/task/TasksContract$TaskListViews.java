package com.minovio.health.ui.task;

import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * Callbacks for the task list. The list given on success may be null.
 */
public interface TasksContract$TaskListViews extends BaseView<TaskListPresenter> {

	void getTaskListSuccess(List<TaskDataBean> list);

	void getTaskListFailed(String msg);

}
