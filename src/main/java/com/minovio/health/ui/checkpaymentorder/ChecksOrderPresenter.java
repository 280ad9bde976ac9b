package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.ui.basemvp.BasePresenter;

/**
 * Presenter side of the screen's contract; stop() detaches it from its view.
 */
public interface ChecksOrderPresenter extends BasePresenter {
    void getOrderDetail(String str);
    void getCheckList(String str, boolean z);
}
