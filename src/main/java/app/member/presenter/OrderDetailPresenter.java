package app.member.presenter;

import base.BasePresenter;

/**
 * Marker presenter type paired with OrderDetailView; it declares no methods.
 */
public interface OrderDetailPresenter extends BasePresenter {
}
