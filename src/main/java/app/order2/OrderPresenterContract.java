package app.order2;

import base.BasePresenter;

/**
 * Adds nothing to BasePresenter. It gives order presenters their own type.
 */
public interface OrderPresenterContract extends BasePresenter {
}
