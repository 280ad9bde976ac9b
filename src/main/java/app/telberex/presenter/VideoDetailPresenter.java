package app.telberex.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter contract for video detail, adding nothing to BasePresenter.
 */
public interface VideoDetailPresenter extends BasePresenter {
}
