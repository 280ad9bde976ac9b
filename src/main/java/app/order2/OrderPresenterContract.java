/*
 * Marker contract for the order presenter; adds nothing to BasePresenter.
 */
package app.order2;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface OrderPresenterContract extends BasePresenter {
}
