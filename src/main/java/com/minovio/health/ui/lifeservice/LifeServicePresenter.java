package com.minovio.health.ui.lifeservice;

import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter side of the screen's contract; stop() detaches it from its view.
 */
public interface LifeServicePresenter extends BasePresenter {
    void shareLetter(ApiParams params);
    void loadHotLetters(int pageNo);
    void openHomeTab();
    void loadLifeServices(Boolean isRefresh);
    void openMoreServices();
}
