package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter type that the view contract of this package receives through setPresenter.
 */
public interface ChecksOrderPresenter extends BasePresenter {
    void getOrderDetail(String orderId);
    void getCheckList(String id, boolean z);
}
