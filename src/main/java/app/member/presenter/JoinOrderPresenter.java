/*
 * Marker presenter type for the join-order screen; it adds nothing to BasePresenter.
 */
package app.member.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface JoinOrderPresenter extends BasePresenter {
}
