/*
 * Declares the callbacks for order-detail and logistics requests. Detail success comes in two
 * overloads, one taking the raw JSON string and one the parsed OrderDetailData, and each failure
 * carries a message.
 */
package app.order;

import app.clinic.mvp.BasePresenter2;
import com.minovio.health.bean.LogisticalInfoBean;
import com.minovio.health.bean.OrderDetailData;

import com.minovio.health.ui.basemvp.BaseView;

public interface OrderDetailView extends BaseView<BasePresenter2> {
    void getMyOrderDetailSuccess(String json);
    void getMyOrderDetailSuccess(OrderDetailData ITEM);
    void getMyOrderDetailFailed(String msg);
    void getLogisticalInfoSuccess(LogisticalInfoBean ITEM);
    void getLogisticalInfoFailed(String msg);
}
