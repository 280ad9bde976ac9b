package com.minovio.health.ui.checkpaymentorder;

import com.minovio.health.bean.OrderDetailData;
import com.minovio.health.ui.basemvp.BasePresenter;
import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;
import com.minovio.health.ui.checksdetails.CheckDetailData;

public interface CheckPayOrderContract {
    /**
     * View for paying a check order. Its presenter type is BasePresenter rather than a
     * contract-specific one.
     */
    interface CheckPayOrderView extends BaseView<BasePresenter> {
        void PayOrder(OrderSaveBean orderSaveBean);

        boolean isActive();

        void noCheckInfo(String errMsg);

        void saveOrderFaild(String errmsg);

        void setCheckList(CheckDetailData checkDetailData, boolean isFirst);
    }

    /**
     * ChecksOrderDetailPresenter drives this view, and isActive decides whether getCheckList sends a
     * request at all.
     */
    interface ChecksOrderView extends BaseView<ChecksOrderPresenter> {
        void getMyOrderDetailFailed(String errorMsg);

        void getMyOrderDetailSuccess(OrderDetailData orderDetailData);

        boolean isActive();

        void noCheckInfo(String errMsg);

        void setCheckList(CheckDetailData checkDetailData, boolean isFirst);
    }
}
