package app.community;

import mvp.BasePresenter;

/**
 * Marker type for the publish screen; it adds nothing to BasePresenter.
 */
public interface PublishPresenter extends BasePresenter{

}
