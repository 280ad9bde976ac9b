package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.health.ui.checksdetails.CheckDetailData;

/**
 * View for paying a check order. Its presenter type is BasePresenter rather than a
 * contract-specific one.
 */
public interface CheckPayOrderContract$CheckPayOrderView extends BaseView<BasePresenter> {
    void PayOrder(OrderSaveBean orderSaveBean);

    boolean isActive();

    void noCheckInfo(String str);

    void saveOrderFaild(String str);

    void setCheckList(CheckDetailData checkDetailData, boolean z);
}
