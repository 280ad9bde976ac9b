package app.order;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the order-cancel and free-clinic question views receive through
 * setPresenter; the views cast it to the concrete presenter they were built with.
 */
public interface BasePresenter3 extends BasePresenter {
}
