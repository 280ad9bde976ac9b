package com.minovio.health.ui.lifeservice;

import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface LifeServicePresenter extends BasePresenter {
    void shareLetter(ApiParams params);
    void loadHotLetters(int pageNo);
    void openHomeTab();
    void loadLifeServices(Boolean isRefresh);
    void openMoreServices();
}
