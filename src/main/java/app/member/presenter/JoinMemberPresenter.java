package app.member.presenter;

import base.BasePresenter;

/**
 * Marker presenter type paired with JoinMemberView; it declares no methods.
 */
public interface JoinMemberPresenter extends BasePresenter {
}
