/*
 * Callback contract for OrderPresenter. It has success and failure pairs for order detail, wallet
 * and price list, and three outcomes for order creation.
 */
package app.order;

import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.order.bean.OrderPriceBean;

import java.util.List;

import com.minovio.health.ui.basemvp.BaseView;

public interface OrderView extends BaseView<BasePresenter> {
    void getMyOrderDetailSuccess(OrderDetailData ITEM);
    void getMyOrderDetailFailed(String msg);
    void creatOrderSuccess(OrderSaveBean dataEntity);
    void creatOrderFailed(String message);
    /**
     * Called when creation returns status "100", with the saved bean.
     */
    void creatOrderRepeat(OrderSaveBean saveBean);
    void getMyWalletSuccess(WalletBean.WalletData walletData);
    void getMyWalletFailed(String msg);

    void getNormalPriceListSuccess(List<OrderPriceBean> ITEM);
    void getNormalPriceListFailed(String msg);

}
