/*
 * Presenter type with no members beyond those inherited from BasePresenter.
 */
package app.telberex.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface ClassListPresenter extends BasePresenter {
}
