package app.member.presenter;

import base.BasePresenter;

/**
 * Marker presenter type paired with MemberRightsView; it declares no methods.
 */
public interface MemberRightsPresenter extends BasePresenter {
}
