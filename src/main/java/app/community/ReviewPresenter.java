package app.community;

import mvp.BasePresenter;

/**
 * Marker type for the review screen; it adds nothing to BasePresenter.
 */
public interface ReviewPresenter extends BasePresenter{

}
