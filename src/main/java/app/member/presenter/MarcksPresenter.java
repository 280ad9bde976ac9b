package app.member.presenter;

import base.BasePresenter;

/**
 * Marker presenter type paired with MarcksView; it declares no methods.
 */
public interface MarcksPresenter extends BasePresenter {
}
