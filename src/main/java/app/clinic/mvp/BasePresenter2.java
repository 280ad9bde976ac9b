package app.clinic.mvp;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the clinic, login, doctor-list, share-answer and order-detail views receive
 * through setPresenter; the views cast it to the concrete presenter they were built with.
 */
public interface BasePresenter2 extends BasePresenter {
}
