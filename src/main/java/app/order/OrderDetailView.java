package app.order;

import com.minovio.health.bean.LogisticalInfoBean;
import com.minovio.health.bean.OrderDetailData;

import com.minovio.health.ui.basemvp.BaseView;

/**
 * Two getMyOrderDetailSuccess overloads: one takes the raw JSON string, the other parsed data.
 */
public interface OrderDetailView extends BaseView<OrderDetailPresenterContract> {
    void getMyOrderDetailSuccess(String json);
    void getMyOrderDetailSuccess(OrderDetailData ITEM);
    void getMyOrderDetailFailed(String msg);
    void getLogisticalInfoSuccess(LogisticalInfoBean ITEM);
    void getLogisticalInfoFailed(String msg);
}
