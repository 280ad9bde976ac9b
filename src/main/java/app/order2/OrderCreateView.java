/*
 * Callbacks for order creation and loading order details. The view is tied to
 * OrderPresenterContract rather than to a presenter declared in this package.
 */
package app.order2;

import com.minovio.health.bean.VipOrderDetails;
import com.minovio.health.protocol.model.OrderSaveBean;

import com.minovio.health.ui.basemvp.BaseView;

public interface OrderCreateView extends BaseView<OrderPresenterContract> {
    void getOrderDetailSuccess(VipOrderDetails.OrderData orderDataBean);
    void getOrderDetailFailed(String tip);
    void creatrderFailed(String tip);
    void creatOrderSuccess(OrderSaveBean orderSaveBean);
    void creatOrderReCreate(OrderSaveBean orderSaveBean);
}
