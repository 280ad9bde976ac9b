package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.health.ui.checksdetails.CheckDetailData;

/**
 * ChecksOrderDetailPresenter drives this view, and isActive decides whether getCheckList sends a
 * request at all.
 */
public interface CheckPayOrderContract$ChecksOrderView extends BaseView<ChecksOrderPresenter> {
    void getMyOrderDetailFailed(String str);

    void getMyOrderDetailSuccess(OrderDetailData orderDetailData);

    boolean isActive();

    void noCheckInfo(String str);

    void setCheckList(CheckDetailData checkDetailData, boolean z);
}
