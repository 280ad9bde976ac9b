package app.home.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Marker type; it adds nothing to BasePresenter.
 */
public interface AccountPresenter extends BasePresenter {

}
