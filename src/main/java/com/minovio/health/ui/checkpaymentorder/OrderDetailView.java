/*
 * Callbacks an order-detail screen offers its presenter: an active flag, examination-detail
 * results, and order-detail success or failure.
 */
package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.ui.checksdetails.CheckDetailData;

import com.minovio.health.ui.basemvp.BaseView;

public interface OrderDetailView extends BaseView<OrderDetailPresenter> {
    boolean isActive();

    void noCheckInfo(String str);

    void setCheckList(CheckDetailData data, boolean isFrist);

    void getMyOrderDetailSuccess(OrderDetailData data);

    void getMyOrderDetailFailed(String errorMsg);
}
