package device.glucose;

import mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter; HistoryPresenter implements it for its view.
 */
public interface HistoryPresenterContract extends BasePresenter {
}
