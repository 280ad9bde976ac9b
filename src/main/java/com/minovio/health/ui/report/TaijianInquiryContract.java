package com.minovio.health.ui.report;

import com.minovio.health.protocol.model.OrderSaveBean;
import com.minovio.health.ui.basemvp.BaseView;

public interface TaijianInquiryContract {
    interface TaijianInquiryView extends BaseView<TaijianInquiryPresenter> {

        void saveOrderSuccess(OrderSaveBean result);

        void saveOrderFailed(String message);

        void saveOrderRepeat(OrderSaveBean result);

        /**
         * Receives 0 when the remaining count is missing or not an integer.
         */
        void getFhrReportTimesSuccess(int laveTimes);

        void getFhrReportTimesFailed(String message);
    }
}
