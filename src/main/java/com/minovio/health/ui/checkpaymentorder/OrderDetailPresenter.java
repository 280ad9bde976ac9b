/*
 * Contract for presenters that load examination details and order details.
 */
package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.ui.basemvp.BasePresenter;

public interface OrderDetailPresenter extends BasePresenter {

    void loadCheckList(String TreatmentId, boolean isfrist);

    void loadOrderDetail(String orderId);
}
