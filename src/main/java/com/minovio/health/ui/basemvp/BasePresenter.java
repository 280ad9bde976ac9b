package com.minovio.health.ui.basemvp;

/**
 * Base contract for the MVP presenters. stop() detaches the presenter when its screen goes away
 * (BaseMvpActivity.onDestroy, BaseMvpFragment.onDestroy); start() is the first load, overridden by
 * the presenters that have one.
 */
public interface BasePresenter {
    default void start() {
    }

    void stop();
}
