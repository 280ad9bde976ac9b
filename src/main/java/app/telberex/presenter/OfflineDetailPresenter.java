package app.telberex.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter contract for offline detail, adding nothing to BasePresenter.
 */
public interface OfflineDetailPresenter extends BasePresenter {
}
