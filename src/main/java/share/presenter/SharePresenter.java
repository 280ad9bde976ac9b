package share.presenter;

import mvp.BasePresenter;

/**
 * Adds nothing to BasePresenter.
 */
public interface SharePresenter extends BasePresenter{
}
