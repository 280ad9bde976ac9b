/*
 * Marker presenter type adding nothing to BasePresenter.
 */
package app.bellalia;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface InfoPresenter extends BasePresenter {
}
