package app.telberex.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter contract for questions, adding nothing to BasePresenter.
 */
public interface QuestionPresenter extends BasePresenter {
}
