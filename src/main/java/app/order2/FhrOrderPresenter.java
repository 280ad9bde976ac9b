package app.order2;

import mvp.BasePresenter;

/**
 * Declares no methods; FhrOrderPresenterImpl carries the requests.
 */
public interface FhrOrderPresenter extends BasePresenter {
}
