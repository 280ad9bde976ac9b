package app.community;

import mvp.BasePresenter;

/**
 * 圈子presenter
 */

public interface CirclePresenter extends BasePresenter{

}
