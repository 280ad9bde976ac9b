package com.minovio.health.ui.clinic;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface FreeClinicQuestionPresenter extends BasePresenter {
}
