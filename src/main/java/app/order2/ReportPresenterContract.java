/*
 * Marker contract for the report presenter; adds nothing to BasePresenter.
 */
package app.order2;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface ReportPresenterContract extends BasePresenter {
}
