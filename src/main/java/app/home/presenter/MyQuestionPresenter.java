package app.home.presenter;

import mvp.BasePresenter;

/**
 * Marker type; it adds nothing to BasePresenter.
 */
public interface MyQuestionPresenter extends BasePresenter {
}
