package app.telberex.presenter;

import base.BasePresenter;

/**
 * Presenter contract for the class list, adding nothing to BasePresenter.
 */
public interface ClassListPresenter extends BasePresenter {
}
