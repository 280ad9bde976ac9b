/*
 * Declares the callbacks a view receives for loading an order list, for GuaHaoCancel and for
 * OrderCancel, each as a success and a failure method, with BasePresenter3 as its presenter type.
 */
package app.order;

import com.minovio.health.protocol.model.OrderListItemDataEntity;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface OrderCancelView extends BaseView<BasePresenter3> {
    void getMyOrderListSuccess(List<OrderListItemDataEntity> ITEM);
    void getMyOrderListFailed(String msg);
    void GuaHaoCancelSuccess();
    void GuaHaoCancelFailed(String message);
    void OrderCancelSuccess();
    void OrderCancelFailed(String message);
}
