/*
 * Callback contract for the order-list request: one list on success, or a message, possibly empty,
 * on failure.
 */
package app.order;

import com.minovio.health.protocol.model.OrderListItemDataEntity;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface OrderListView extends BaseView<OrderListPresenterContract> {
    void getMyOrderListSuccess(List<OrderListItemDataEntity> ITEM);
    void getMyOrderListFailed(String msg);
}
