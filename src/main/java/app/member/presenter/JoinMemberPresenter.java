/*
 * Marker presenter type for the join-member screen; it adds nothing to BasePresenter.
 */
package app.member.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface JoinMemberPresenter extends BasePresenter {
}
