package mvp;

import com.minovio.health.bean.TaskDataBean;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * Callbacks for one week's task list. The list given on success may be null.
 */
public interface TaskListView extends BaseView<BasePresenter> {
    void getTaskListSuccess(List<TaskDataBean> list);

    void getTaskListFailed(String msg);
}
