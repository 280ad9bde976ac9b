package app.community;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * 圈子presenter
 */

public interface CirclePresenter extends BasePresenter{

}
