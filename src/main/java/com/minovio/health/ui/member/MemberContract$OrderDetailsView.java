package com.minovio.health.ui.member;

import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.ui.basemvp.BaseView;

/**
 * View that only loads one order's details, with a message on failure.
 */
public interface MemberContract$OrderDetailsView extends BaseView<OrderDetailsPresenter> {
    void getOrderDetailSuccess(VipOrderDetails.OrderData datalist);

    void getOrderDetailFailed(String msg);
}
