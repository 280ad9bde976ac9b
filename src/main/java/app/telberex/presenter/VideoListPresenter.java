/*
 * Presenter type with no members of its own beyond BasePresenter.
 */
package app.telberex.presenter;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface VideoListPresenter extends BasePresenter {
}
