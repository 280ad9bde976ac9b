/*
 * Shows orders in one adapter with two row delegates. CourseDelegate takes modules "100" and
 * "200", and OrderVideoDelegate takes module "623"; both forward row taps to the same listener.
 */
package order.adapter;

import android.content.Context;

import com.minovio.health.mInterface.ItemInvoker;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.jim.normal.MultiItemTypeAdapter;

import java.util.List;

public class OrderAdapter extends MultiItemTypeAdapter<OrderListItemDataEntity> {
    public OrderAdapter(Context context, List<OrderListItemDataEntity> orderListItemDataEntities, ItemInvoker<OrderListItemDataEntity> listener) {
        super(context, orderListItemDataEntities);
        addItemViewDelegate(new CourseDelegate(listener));
        addItemViewDelegate(new OrderVideoDelegate(listener));
    }
}
