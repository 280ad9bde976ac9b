package app.telberex.presenter;

import base.BasePresenter;

/**
 * Presenter contract for the video list, adding nothing to BasePresenter.
 */
public interface VideoListPresenter extends BasePresenter {
}
