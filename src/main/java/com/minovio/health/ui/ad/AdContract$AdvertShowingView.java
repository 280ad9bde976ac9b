package com.minovio.health.ui.ad;

import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

/**
 * Receives advert load results; getAdvertSuccess is only called with a non-empty list.
 */
public interface AdContract$AdvertShowingView extends BaseView<AdvertPresenterContract> {
    void getAdvertFailed();

    void getAdvertSuccess(List<AdvertiseBean> list);
}
