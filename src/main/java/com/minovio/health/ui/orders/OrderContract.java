/*
 * Declares the callback interfaces that the order presenters use to report results to their
 * screens. Each view interface is tied to its presenter type through BaseView. Every server call
 * has a paired success and failure method, and the failure methods take a message string, which
 * the presenters may pass as empty.
 */
package com.minovio.health.ui.orders;

import com.minovio.health.bean.LogisticalInfoBean;
import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.bean.WalletBean;
import com.minovio.health.protocol.model.OrderListItemDataEntity;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.order.bean.OrderPriceBean;

import java.util.List;

public interface OrderContract
{
    /**
     * Implemented by the module order list screen. ModuleOrderListPresenterImp registers through
     * setPresenter and calls one of these for each finished request while the view is attached.
     */
    interface ModuleOrderListView extends BaseView<ModuleOrderListPresenter>
    {
        /**
         * 获取订单列表成功
         * @param datas
         */
        void getMyOrderListSuccess(List<OrderListItemDataEntity> datas);

        /**
         * 获取订单列表失败
         * @param msg
         */
        void getMyOrderListFailed(String msg);
    }

    /**
     * Callbacks for order confirmation, covering details, creation, wallet balance and prices.
     * creatOrderRepeat is an outcome separate from failure and receives the full save bean, not
     * just a message.
     */
    interface OrderComfirmView extends BaseView<OrderComfirmPresenter> {
        /**
         * 获取订单详情成功
         * @param data
         */
        void getMyOrderDetailSuccess(OrderDetailData data);

        /**
         * 获取订单详情失败
         * @param msg
         */
        void getMyOrderDetailFailed(String msg);

        /**
         * 创建订单成功
         * @param data
         */
        void creatOrderSuccess(OrderSaveBean data);

        /**
         * 订单已创建
         * @param data
         */
        void creatOrderRepeat(OrderSaveBean data);

        /**
         * 创建订单失败
         * @param msg
         */
        void creatOrderFailed(String msg);

        /**
         * 获取钱包余额成功
         * @param data
         */
        void getMyWalletSuccess(WalletBean.WalletData data);

        /**
         * 获取钱包余额失败
         * @param msg
         */
        void getMyWalletFailed(String msg);
        /**
         * 获取常规价格列表成功
         * @param data
         */
        void getNormalPriceListSuccess(List<OrderPriceBean> data);

        /**
         * 获取常规价格列表失败
         * @param msg
         */
        void getNormalPriceListFailed(String msg);
    }

    /**
     * getMyOrderDetailSuccess is overloaded. OrderDetaiPresenterImp first calls the String form
     * with the raw response body, then calls either the parsed form or getMyOrderDetailFailed, so
     * an implementation can receive a raw success followed by a failure.
     */
    interface OrderDetaiView  extends BaseView<OrderDetaiPresenter>
    {
        /**
         * 获取订单详情成功
         * @param data
         */
        void getMyOrderDetailSuccess(OrderDetailData data);
        /**
         * 获取订单详情成功
         * @param data
         */
        void getMyOrderDetailSuccess(String data);

        /**
         * 获取订单详情失败
         * @param msg
         */
        void getMyOrderDetailFailed(String msg);

        /**
         * 获取物流详情成功
         * @param data
         */
        void getLogisticalInfoSuccess(LogisticalInfoBean data);

        /**
         * 获取物流详情失败
         * @param msg
         */
        void getLogisticalInfoFailed(String msg);
    }

    /**
     * Besides the list results, reports the outcomes of cancelling orders and registrations; the
     * cancel success callbacks carry no data.
     */
    interface OrderListView extends BaseView<OrderListPresenter> {
        /**
         * 获取订单列表成功
         * @param datas
         */
        void getMyOrderListSuccess(List<OrderListItemDataEntity> datas);

        /**
         * 获取订单列表失败
         * @param msg
         */
        void getMyOrderListFailed(String msg);

        /**
         * 取消订单成功
         */
        void OrderCancelSuccess();

        /**
         * 取消订单失败
         */
        void OrderCancelFailed(String msg);
        /**
         * 取消挂号成功
         */
        void GuaHaoCancelSuccess();

        /**
         * 取消挂号失败
         */
        void GuaHaoCancelFailed(String msg);
    }
}
