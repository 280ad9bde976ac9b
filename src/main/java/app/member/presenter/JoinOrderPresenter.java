package app.member.presenter;

import base.BasePresenter;

/**
 * Marker presenter type paired with JoinOrderView; it declares no methods.
 */
public interface JoinOrderPresenter extends BasePresenter {
}
