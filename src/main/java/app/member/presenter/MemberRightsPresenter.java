/*
 * Marker presenter type for the member rights screen; it adds nothing to BasePresenter.
 */
package app.member.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface MemberRightsPresenter extends BasePresenter {
}
