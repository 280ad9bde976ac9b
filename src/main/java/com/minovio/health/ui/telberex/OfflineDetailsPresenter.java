package com.minovio.health.ui.telberex;

import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface OfflineDetailsPresenter extends BasePresenter {
    void createOrder(ApiParams params);
    void getOfflineDetail(String id);
}
