package app.member.presenter;

import base.BasePresenter;

/**
 * Marker type for the discount presenter; it adds nothing to BasePresenter.
 */
public interface DiscountPresenter extends BasePresenter {
}
