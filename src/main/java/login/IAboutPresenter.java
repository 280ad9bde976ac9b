package login;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type the about screen receives through setPresenter; it casts it to AboutPresenter.
 */
public interface IAboutPresenter extends BasePresenter {
}
