package taskdetail;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type the task detail view receives through setPresenter; the view casts it to
 * TaskDetailPresenter.
 */
public interface TaskPresenter extends BasePresenter {
}
