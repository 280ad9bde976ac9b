/*
 * Marker presenter type for the Fhr order screen, with nothing beyond BasePresenter.
 */
package app.order2;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface FhrOrderPresenter extends BasePresenter {
}
