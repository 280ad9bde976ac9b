package app.notice;

import mvp.BasePresenter;

/**
 * Declares nothing beyond BasePresenter; the view receives it through setPresenter.
 */
public interface NoticeListPresenter extends BasePresenter {
}
