/*
 * Marker presenter type for the glucose history screen, adding nothing to BasePresenter.
 */
package device.glucose;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface HistoryPresenterContract extends BasePresenter {
}
