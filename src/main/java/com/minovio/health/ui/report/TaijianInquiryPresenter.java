package com.minovio.health.ui.report;

import com.minovio.health.protocol.data.ApiParams;
import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface TaijianInquiryPresenter extends BasePresenter {
    void getFhrReportTimes(String token);
    void saveOrder(ApiParams apiParams);
}
