package com.minovio.health.ui.Jim;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface J_IM_HismessagePresenter extends BasePresenter {
}
