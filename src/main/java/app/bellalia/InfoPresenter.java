package app.bellalia;

import base.BasePresenter;

/**
 * Presenter type for this screen; it declares nothing beyond BasePresenter.
 */
public interface InfoPresenter extends BasePresenter {
}
