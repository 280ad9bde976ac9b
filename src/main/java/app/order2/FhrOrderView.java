/*
 * Callbacks for FhrOrderPresenterImpl: the order-save outcomes, including a repeat case, and the
 * remaining report count.
 */
package app.order2;

import com.minovio.health.protocol.model.OrderSaveBean;

import com.minovio.health.ui.basemvp.BaseView;

public interface FhrOrderView extends BaseView<FhrOrderPresenter> {
    void saveOrderSuccess(OrderSaveBean orderSaveBean);
    void saveOrderFailed(String errorTip);
    void saveOrderRepeat(OrderSaveBean orderSaveBean);
    void getFhrReportTimesSuccess(int times);
    void getFhrReportTimesFailed(String errorMsg);
}
