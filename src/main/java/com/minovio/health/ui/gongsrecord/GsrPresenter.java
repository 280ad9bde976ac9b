package com.minovio.health.ui.gongsrecord;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter side of the screen's contract; stop() detaches it from its view.
 */
public interface GsrPresenter extends BasePresenter {
}
