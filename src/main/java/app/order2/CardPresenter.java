/*
 * Marker presenter type for the card screen, adding nothing to BasePresenter.
 */
package app.order2;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface CardPresenter extends BasePresenter {
}
