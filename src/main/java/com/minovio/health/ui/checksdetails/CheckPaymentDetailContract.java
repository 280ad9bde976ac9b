package com.minovio.health.ui.checksdetails;

import com.minovio.health.ui.basemvp.BaseView;

public interface CheckPaymentDetailContract {
    interface CheckPaymentView extends BaseView<CheckPaymentDetailPresenter> {
        boolean isActive();

        void noDetailInfo(String msg);

        void setDetailList(CheckDetailData checkDetailData, boolean isClearOld);
    }
}
