package com.minovio.health.ui.report;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter side of the screen's contract; stop() detaches it from its view.
 */
public interface ReportsCommitPresenter extends BasePresenter {
}
