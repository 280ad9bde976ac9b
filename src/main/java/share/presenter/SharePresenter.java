/*
 * Presenter type for sharing; it adds nothing to BasePresenter's contract.
 */
package share.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface SharePresenter extends BasePresenter{
}
