package com.minovio.health.ui.task;

import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface TasksContract {
    /**
     * Callbacks for a task detail screen. Failure messages may be empty strings.
     */
    interface TaskDetailViews extends BaseView<TaskDetailPresenter> {

    	void setTaskComplateSuccess();

    	void setTaskComplateFailed(String msg);

    	void getTaskDetailSuccess(TaskDataBean bean);

    	void getTaskDetailFailed(String msg);

    }

    /**
     * Callbacks for the task list. The list given on success may be null.
     */
    interface TaskListViews extends BaseView<TaskListPresenter> {

    	void getTaskListSuccess(List<TaskDataBean> list);

    	void getTaskListFailed(String msg);

    }
}
