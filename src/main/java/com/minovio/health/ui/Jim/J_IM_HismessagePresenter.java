package com.minovio.health.ui.Jim;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter side of the screen's contract; stop() detaches it from its view.
 */
public interface J_IM_HismessagePresenter extends BasePresenter {
}
