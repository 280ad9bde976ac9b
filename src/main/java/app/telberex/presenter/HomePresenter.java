package app.telberex.presenter;

import base.BasePresenter;

/**
 * Presenter contract for the home page, adding nothing to BasePresenter.
 */
public interface HomePresenter extends BasePresenter {
}
