/*
 * Marker presenter type for the order detail screen; it adds nothing to BasePresenter.
 */
package app.member.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface OrderDetailPresenter extends BasePresenter {
}
