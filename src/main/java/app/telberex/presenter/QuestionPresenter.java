package app.telberex.presenter;

import base.BasePresenter;

/**
 * Presenter contract for questions, adding nothing to BasePresenter.
 */
public interface QuestionPresenter extends BasePresenter {
}
