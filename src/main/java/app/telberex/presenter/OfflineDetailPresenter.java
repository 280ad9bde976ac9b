package app.telberex.presenter;

import base.BasePresenter;

/**
 * Presenter contract for offline detail, adding nothing to BasePresenter.
 */
public interface OfflineDetailPresenter extends BasePresenter {
}
