/*
 * Marker presenter type for image upload, adding nothing to BasePresenter.
 */
package app.order2;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface ImageUploadPresenter extends BasePresenter {
}
