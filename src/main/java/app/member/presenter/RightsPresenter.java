package app.member.presenter;

import base.BasePresenter;

/**
 * Marker presenter type paired with RightsView; it declares no methods.
 */
public interface RightsPresenter extends BasePresenter {
}
