package app.order2;

import mvp.BasePresenter;

/**
 * Declares no methods; callers need CardPresenterImpl to reach the requests.
 */
public interface CardPresenter extends BasePresenter {
}
