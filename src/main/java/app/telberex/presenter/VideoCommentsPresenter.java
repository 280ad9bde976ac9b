package app.telberex.presenter;

import base.BasePresenter;

/**
 * Presenter contract for video comments, adding nothing to BasePresenter.
 */
public interface VideoCommentsPresenter extends BasePresenter {
}
