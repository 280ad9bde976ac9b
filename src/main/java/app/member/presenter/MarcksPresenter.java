/*
 * Marker presenter type for the Marcks screen; it adds nothing to BasePresenter.
 */
package app.member.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface MarcksPresenter extends BasePresenter {
}
