/*
 * Callbacks that CheckOrderPresenter drives on the payment screen: detail results, order-save
 * replies or failures, and an active flag that gates loading.
 */
package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.checksdetails.CheckDetailData;

import com.minovio.health.ui.basemvp.BaseView;

public interface PayOrderView extends BaseView<CheckOrderPresenter> {

    void saveOrderFaild(String errmsg);

    void PayOrder(OrderSaveBean payOrderBean);

    boolean isActive();

    void noCheckInfo(String str);

    void setCheckList(CheckDetailData data, boolean isFrist);

}
