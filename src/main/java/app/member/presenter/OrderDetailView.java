/*
 * Callbacks an order detail screen implements: the order data on success, or a message on failure.
 */
package app.member.presenter;

import com.minovio.health.bean.VipOrderDetails;

import com.minovio.health.ui.basemvp.BaseView;

public interface OrderDetailView extends BaseView<OrderDetailPresenter> {
    void getOrderDetailSuccess(VipOrderDetails.OrderData orderData);

    void getOrderDetailFailed(String msg);
}
