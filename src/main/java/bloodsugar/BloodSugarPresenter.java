/*
 * Marker presenter type for the blood sugar screen; it adds nothing to BasePresenter.
 */
package bloodsugar;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface BloodSugarPresenter extends BasePresenter {

}
