package com.minovio.health.ui.task;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter side of the screen's contract; stop() detaches it from its view.
 */
public interface TaskListPresenter extends BasePresenter {
}
