package app.telberex.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter contract for video comments, adding nothing to BasePresenter.
 */
public interface VideoCommentsPresenter extends BasePresenter {
}
