package taskdetail;

import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.ui.basemvp.BaseView;

/**
 * Callbacks for one task: its details, and the result of marking it complete.
 */
public interface TaskDetailView extends BaseView<TaskPresenter> {
    void setTaskComplateSuccess();

    void setTaskComplateFailed(String msg);

    void getTaskDetailSuccess(TaskDataBean bean);

    void getTaskDetailFailed(String msg);
}
