package com.minovio.health.ui.ad;

import com.minovio.health.bean.advert.AdvertiseBean;
import com.minovio.health.ui.basemvp.BaseView;

import java.util.List;

public interface AdContract {
    /**
     * Receives advert load results; getAdvertSuccess is only called with a non-empty list.
     */
    interface AdvertShowingView extends BaseView<AdvertPresenterContract> {
        void getAdvertFailed();

        void getAdvertSuccess(List<AdvertiseBean> list);
    }
}
