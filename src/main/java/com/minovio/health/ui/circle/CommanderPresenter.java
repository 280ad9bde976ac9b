package com.minovio.health.ui.circle;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface CommanderPresenter extends BasePresenter {
}
