package app.telberex.presenter;

import base.BasePresenter;

/**
 * Presenter contract for video detail, adding nothing to BasePresenter.
 */
public interface VideoDetailPresenter extends BasePresenter {
}
