package com.minovio.health.ui.report;

import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;

/**
 * Results for order detail loading and order creation. Creation reports one of three outcomes:
 * success, failure or re-create.
 */
public interface ReportsContract$ReportOrderView extends BaseView<ReportOrderPresenter> {
    void getOrderDetailSuccess(VipOrderDetails.OrderData mItem);

    void getOrderDetailFailed(String message);

    void creatOrderSuccess(OrderSaveBean data);

    void creatrderFailed(String message);

    void creatOrderReCreate(OrderSaveBean data);
}
