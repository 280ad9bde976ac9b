/*
 * Notice-list presenter type that adds nothing to BasePresenter.
 */
package app.notice;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface NoticeListPresenter extends BasePresenter {
}
