/*
 * Presenter type that declares nothing beyond what it inherits from BasePresenter.
 */
package app.telberex.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface HomePresenter extends BasePresenter {
}
