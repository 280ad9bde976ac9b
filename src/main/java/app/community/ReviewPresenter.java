/*
 * Marker presenter contract for reviews, adding nothing to BasePresenter.
 */
package app.community;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface ReviewPresenter extends BasePresenter{

}
