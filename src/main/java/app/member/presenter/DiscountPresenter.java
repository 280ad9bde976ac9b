/*
 * Marker presenter type for the discount list screen; it adds nothing to BasePresenter.
 */
package app.member.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface DiscountPresenter extends BasePresenter {
}
