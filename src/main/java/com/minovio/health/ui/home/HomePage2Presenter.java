package com.minovio.health.ui.home;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface HomePage2Presenter extends BasePresenter {
}
