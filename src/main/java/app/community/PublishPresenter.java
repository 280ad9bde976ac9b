/*
 * Marker presenter contract for publishing, adding nothing to BasePresenter.
 */
package app.community;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface PublishPresenter extends BasePresenter{

}
